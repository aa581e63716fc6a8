package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A one-shot update subscription for releases without getCurrentLocation. The first of a fix,
 * the timeout, a disabled provider or cancel finishes it; all but cancel deliver the fix or null.
 */
public final class LocationUpdateListener implements LocationListener {
    public final LocationManager locationManager;
    public final Executor executor;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LocationConsumer consumer;
    public boolean finished;
    public SettleRunnable timeoutTask;

    public LocationUpdateListener(LocationManager locationManager, Executor executor, LocationConsumer consumer) {
        this.locationManager = locationManager;
        this.executor = executor;
        this.consumer = consumer;
    }

    public final void cancel() {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        cleanup();
    }

    @Override
    public void onLocationChanged(Location location) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        executor.execute(new ArgRunnable(consumer, location, 3));
        cleanup();
    }

    @Override
    public void onProviderDisabled(String provider) {
        onLocationChanged((Location) null);
    }

    // Abstract before API 30, where this listener is used
    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
    }

    private void cleanup() {
        locationManager.removeUpdates(this);
        SettleRunnable task = timeoutTask;
        if (task != null) {
            handler.removeCallbacks(task);
            timeoutTask = null;
        }
    }
}
