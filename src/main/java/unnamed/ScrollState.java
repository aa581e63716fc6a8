package unnamed;

/**
 * A list's layout and scroll state.
 */
public final class ScrollState {
}
