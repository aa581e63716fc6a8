package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error outcome. settings is true only when the helper has just pointed the user at system
 * settings, so the page should not ask again.
 */
public class LocationStatus implements LocationOutcome {
    public final String error;
    public final boolean settings;

    public LocationStatus(String error) {
        this(error, false);
    }

    public LocationStatus(String error, boolean settings) {
        this.error = error;
        this.settings = settings;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("error", error);
        if (settings) {
            json.put("settings", true);
        }
        return json;
    }
}
