package unnamed;

/**
 * Saved state of a view, handed to a SheetSettleTask of kind 3.
 */
public final class ViewState {
}
