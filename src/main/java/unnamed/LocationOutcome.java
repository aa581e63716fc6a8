package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one locate job ends with: a fix or an error word. The page reads it as the reply's JSON.
 */
public interface LocationOutcome {
    JSONObject toJson() throws JSONException;
}
