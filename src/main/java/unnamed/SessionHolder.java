package unnamed;

/**
 * store is fixed at construction. pending starts null and may be replaced.
 */
public final class SessionHolder {
    public final nt store;
    public k2 pending;

    public SessionHolder(nt store) {
        this.store = store;
    }
}
