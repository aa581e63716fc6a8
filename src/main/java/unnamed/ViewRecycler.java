package unnamed;

/**
 * A list's pool of item views.
 */
public final class ViewRecycler {
}
