/*
 * Holds an Item array and hands back the same array reference from getItems.
 */
package unnamed;

public final class ItemsHolder implements ItemsProvider {
    public final Item[] items;

    public ItemsHolder(Item[] items) {
        this.items = items;
    }

    @Override // unnamed.ItemsProvider
    public final Item[] getItems() {
        Item defaultItem = ItemDefaults.DEFAULT;
        return this.items;
    }
}
