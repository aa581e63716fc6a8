package unnamed;

/**
 * Callback handed to a SheetSettleTask of kind 3.
 */
public final class Callback {
}
