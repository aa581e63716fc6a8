/*
 * Holds one shared Item, created once when this class loads.
 */
package unnamed;

public final class ItemDefaults {
    public static final Item DEFAULT = new Item();
}
