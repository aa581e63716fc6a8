/*
 * A static helper, never instantiated, that reports whether device location is on, asking
 * LocationManagerCompat so the check works across releases.
 */
package unnamed;

import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

public final class LocationManagers {
    private LocationManagers() {
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        return LocationManagerCompat.isLocationEnabled(locationManager);
    }
}
