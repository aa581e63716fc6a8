/*
 * Exposes Play services' default GoogleApi settings under one app constant.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApi;

public final class ApiSettings {
    public static final GoogleApi.Settings DEFAULT = GoogleApi.Settings.DEFAULT_SETTINGS;

    private ApiSettings() {
    }
}
