package unnamed;

/**
 * Delegate for the items of a list; it belongs to the list's own delegate.
 */
public final class ItemAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerAccessibilityDelegate listDelegate;

    public ItemAccessibilityDelegate(RecyclerAccessibilityDelegate listDelegate) {
        this.listDelegate = listDelegate;
    }
}
