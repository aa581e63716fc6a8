package unnamed;

/**
 * Hears the pointer move between the items of a menu list.
 */
public interface MenuItemHoverListener {
    // The pointer left item.
    void onItemHoverExit(MenuBuilder menu, MenuItemImpl item);

    // The pointer entered item.
    void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item);
}
