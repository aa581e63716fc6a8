package unnamed;

/**
 * Loading this class builds its one value and nothing else, so reads from other static blocks are
 * safe.
 */
public final class pe0 {
    public static final n4 m = new n4();
}
