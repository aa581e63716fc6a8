package unnamed;

/**
 * Marks a view that holds a collapsible action view.
 */
public interface CollapsibleContainer {
}
