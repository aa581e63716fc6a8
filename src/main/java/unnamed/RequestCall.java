package unnamed;

/**
 * The current-location call (method key 2415).
 */
public final class RequestCall {
    public final SingleFixRequest request;

    public RequestCall(SingleFixRequest request, AppPrefs token, int role) {
        this.request = request;
    }
}
