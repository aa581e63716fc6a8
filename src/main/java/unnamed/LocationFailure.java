/*
 * An error outcome that carries only its error word, so settings stays false.
 */
package unnamed;

public final class LocationFailure extends LocationStatus {
    public LocationFailure(String error) {
        super(error);
    }
}
