/*
 * Holds one shared, mutable Boolean cache that starts as null.
 */
package unnamed;

public abstract class FlagHolder {
    public static Boolean cachedFlag;
}
