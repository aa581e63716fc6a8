package unnamed;

/**
 * One payload of a SheetSettleTask of kind 4.
 */
public final class Payload {
}
