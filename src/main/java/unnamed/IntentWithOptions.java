package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * A built custom tab: the VIEW intent, and the start options (null when no animation is set).
 */
public final class IntentWithOptions {
    public final Intent intent;
    public final Bundle options;

    public IntentWithOptions(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
    }
}
