package unnamed;

/**
 * Hears the pointer move between the items of a menu list.
 */
public interface cu {
    // The pointer left item.
    void f(au menu, du item);

    // The pointer entered item.
    void j(au menu, du item);
}
