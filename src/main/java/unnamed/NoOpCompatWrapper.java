package unnamed;

/**
 * Stands in for WebView settings that could not be converted (the API 30 platform wrapper), so
 * the darkening call does nothing.
 */
public final class NoOpCompatWrapper extends CompatWrapper {
    public NoOpCompatWrapper(int role, Object target) {
        super(role, target);
    }

    @Override
    public void allowDarkening() {
    }
}
