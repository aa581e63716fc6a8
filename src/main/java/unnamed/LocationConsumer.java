/*
 * Turns the platform path's result into a LocationHelper outcome: null becomes the "timeout"
 * error, and a location goes through toSnapshot; either one goes to deliverResult.
 */
package unnamed;

import android.location.Location;

import androidx.core.util.Consumer;

/**
 * Takes the platform path's one fix. Null means no fix came.
 */
public final class LocationConsumer implements Consumer<Location> {
    public final LocationHelper helper;

    public LocationConsumer(int role, LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void accept(Location location) {
        if (location == null) {
            helper.deliverResult(new LocationStatus("timeout"));
        } else {
            helper.deliverResult(LocationHelper.toSnapshot(location));
        }
    }
}
