/*
 * An empty item type; ItemDefaults holds a shared instance.
 */
package unnamed;

public final class Item {
}
