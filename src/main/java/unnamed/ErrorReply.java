/*
 * A LocationStatus whose status string is the given error text.
 */
package unnamed;

public final class ErrorReply extends LocationStatus {
    public ErrorReply(String error) {
        super(error);
    }
}
