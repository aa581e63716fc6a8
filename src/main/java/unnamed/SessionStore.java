package unnamed;

/**
 * The store a session holds for its whole life.
 */
public final class SessionStore {
}
