/*
 * Anything that can hand over its items as an Item array.
 */
package unnamed;

public interface ItemsProvider {
    Item[] getItems();
}
