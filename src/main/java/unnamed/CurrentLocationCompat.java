/*
 * Static pass-through for a one-shot location request: the consumer gets a single fix or null on
 * executor, and signal can cancel the request first.
 */
package unnamed;

import android.location.LocationManager;
import android.os.CancellationSignal;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class CurrentLocationCompat {
    private CurrentLocationCompat() {
    }

    public static void getCurrentLocation(LocationManager locationManager, String provider, CancellationSignal signal, Executor executor, LocationConsumer consumer) {
        LocationManagerCompat.getCurrentLocation(locationManager, provider, signal, executor, consumer);
    }
}
