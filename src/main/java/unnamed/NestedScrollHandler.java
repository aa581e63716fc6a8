package unnamed;

/**
 * Base nested-scroll callback.
 */
public interface NestedScrollHandler {
}
