package unnamed;

/**
 * Owns a task that its producer completes. The token is never cancelled here, so nothing waits
 * on it.
 */
public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public TaskSource(AppPrefs token) {
    }
}
