/*
 * Builds a Play services location settings request once, in the constructor, from the given
 * location requests and the always-show and BLE flags; value holds the result.
 */
package unnamed;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.List;

public final class LocationSettingsQuery {
    public final LocationSettingsRequest value;

    public LocationSettingsQuery(List<LocationRequest> requests, boolean alwaysShow, boolean needBle) {
        this.value = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(requests)
                .setAlwaysShow(alwaysShow)
                .setNeedBle(needBle)
                .build();
    }
}
