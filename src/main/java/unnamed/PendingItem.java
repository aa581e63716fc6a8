package unnamed;

/**
 * An item waiting in a session.
 */
public final class PendingItem {
}
