package unnamed;

/**
 * Delegate for the items of a list; it belongs to the list's own delegate.
 */
public final class ItemAccessibilityDelegate extends AccessibilityDelegateBase {
    // Nothing reads the list delegate back, so it is not kept.
    public ItemAccessibilityDelegate(RecyclerAccessibilityDelegate listDelegate) {
    }
}
