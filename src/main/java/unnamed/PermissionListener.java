/*
 * Receives a permission outcome; PendingCallback forwards it to its complete method.
 */
package unnamed;

public interface PermissionListener {
    void onPermissionResult(boolean granted);
}
