/*
 * Holds one shared ServicesAvailabilityBase in instance, created when the class loads.
 */
package unnamed;

public final class ServicesAvailability extends ServicesAvailabilityBase {
    public static final ServicesAvailabilityBase instance = new ServicesAvailability();
}
