/*
 * Enumerates four swipe settings: NONE, START, END and BOTH.
 */
package unnamed;

public enum SwipeMode {
    NONE,
    START,
    END,
    BOTH
}
