package unnamed;

/**
 * The location settings check (method key 2426).
 */
public final class SettingsCall {
    public final LocationSettingsQuery query;

    public SettingsCall(int role, LocationSettingsQuery query) {
        this.query = query;
    }
}
