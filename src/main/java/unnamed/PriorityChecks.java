/*
 * Rejects any location request priority outside the accepted set before it is used.
 */
package unnamed;

public final class PriorityChecks {
    private PriorityChecks() {
    }

    public static void validate(int priority) {
        // Only the four Priority constants name a request priority.
        switch (priority) {
            case 100:
            case 102:
            case 104:
            case 105:
                return;
            // For example, 101 lands here and throws, naming 101 in the message.
            default:
                throw new IllegalArgumentException("priority " + priority + " must be a Priority.PRIORITY_* value");
        }
    }
}
