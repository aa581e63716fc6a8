/*
 * Pairs a fixed SessionStore with a mutable pending item, null until assigned.
 */
package unnamed;

public final class SessionHolder {
    public final SessionStore store;
    public PendingItem pending;

    public SessionHolder(SessionStore store) {
        this.store = store;
    }
}
