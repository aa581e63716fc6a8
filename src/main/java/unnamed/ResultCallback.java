package unnamed;

/**
 * Receives a launcher's result; the contract the launcher was registered with gives its type.
 */
public interface ResultCallback {
    void onPermissionsResult(Object result);
}
