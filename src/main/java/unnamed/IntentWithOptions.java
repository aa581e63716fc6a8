package unnamed;

/**
 * A built custom tab: the VIEW intent, and the start options (null when no animation is set).
 */
public final class IntentWithOptions {
    public final Object intent;
    public final Object options;

    public IntentWithOptions(Object intent, Object options) {
        this.intent = intent;
        this.options = options;
    }
}
