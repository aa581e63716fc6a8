package unnamed;

import android.view.accessibility.AccessibilityManager;

/** API 29+: lets the user's accessibility settings lengthen a bar's time on screen. */
public final class AccessibilityTimeouts {
    public static int recommendedTimeout(AccessibilityManager manager, int flags) {
        // 0 is the long bar length, which the manager keeps unless the user asked for more time.
        return manager.getRecommendedTimeoutMillis(0, flags);
    }
}
