/*
 * Holds one shared MainThreadExecutor instance, reached through a static field.
 */
package unnamed;

public final class TaskExecutors {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();
}
