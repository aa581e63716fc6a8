/*
 * Gets an outcome's Throwable by passing it to Results.errorOf.
 */
package unnamed;

public final class Outcomes {
    public static Throwable exceptionOrNull(Object outcome) {
        return Results.errorOf(outcome);
    }
}
