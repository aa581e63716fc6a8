package unnamed;

/**
 * A menu item; it opens subMenu when it has one.
 */
public final class du {
    public au subMenu;

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
