package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * Builds a custom tab intent by hand: a VIEW intent that browsers recognise as a custom tab by
 * its session extra. The caller adds extras to intent and the toolbar colour to colorParams.
 */
public final class CustomTabBuilder {
    public final Intent intent = new Intent("android.intent.action.VIEW");
    public Bundle colorParams;

    public final IntentWithOptions build() {
        // The session extra must be present, even with no session.
        Bundle session = new Bundle();
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(session);
        intent.putExtras(colorParams);
        return new IntentWithOptions(intent, null);
    }
}
