/*
 * Gives an ErrorResult's exception, or null for any other result, null included.
 */
package unnamed;

public final class Results {
    public static Throwable errorOf(Object result) {
        return result instanceof ErrorResult ? ((ErrorResult) result).exception : null;
    }
}
