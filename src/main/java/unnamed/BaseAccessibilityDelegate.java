package unnamed;

import android.view.View;

/**
 * The same delegate base; its users name the platform delegate defaultDelegate.
 */
public class BaseAccessibilityDelegate extends AccessibilityDelegateBase {
    public final View.AccessibilityDelegate defaultDelegate = originalDelegate;
}
