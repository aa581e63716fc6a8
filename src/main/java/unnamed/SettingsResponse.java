package unnamed;

import com.google.android.gms.location.LocationSettingsResponse;

public final class SettingsResponse {
    public final LocationSettingsResponse value;

    public SettingsResponse(LocationSettingsResponse value) {
        this.value = value;
    }
}
