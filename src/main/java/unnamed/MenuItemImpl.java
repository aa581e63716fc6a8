package unnamed;

/**
 * A menu item; it opens subMenu when it has one.
 */
public final class MenuItemImpl {
    public MenuBuilder subMenu;

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
