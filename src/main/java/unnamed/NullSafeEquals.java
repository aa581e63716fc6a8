/*
 * Null-safe equality: two nulls are equal, and a single null never equals anything.
 */
package unnamed;

public abstract class NullSafeEquals {
    public static boolean equal(Object a, Object b) {
        if (a == b) { return true;}
        return a != null && a.equals(b);
    }
}
