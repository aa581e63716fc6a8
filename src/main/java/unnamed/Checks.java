/*
 * Throws IllegalArgumentException with the given message when the condition is false.
 */
package unnamed;

public final class Checks {
    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
