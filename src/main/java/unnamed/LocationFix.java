/*
 * A successful outcome: latitude, longitude, accuracy, fix time in milliseconds and whether the
 * fix was mocked. toJson writes these under the keys lat, lng, accuracy, time and mock.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationFix implements LocationOutcome {
    public final double lat;
    public final double lng;
    public final float accuracy;
    public final long timeMs;
    public final boolean mock;

    public LocationFix(double lat, double lng, float accuracy, long timeMs, boolean mock) {
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.timeMs = timeMs;
        this.mock = mock;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // JSONObject.put throws JSONException when a coordinate or the accuracy is NaN or
        // infinite.
        return new JSONObject()
                .put("lat", lat)
                .put("lng", lng)
                // Boxed as a Float so it prints as the float it is, not its widened double.
                .put("accuracy", Float.valueOf(accuracy))
                .put("time", timeMs)
                .put("mock", mock);
    }
}
