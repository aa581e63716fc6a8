package unnamed;

/**
 * Copies a finished task's outcome into a TaskSource.
 */
public final class SourceForwarder {
    public final TaskSource source;

    public SourceForwarder(TaskSource source) {
        this.source = source;
    }

    public final Object then(PendingTask task) {
        source.task.complete(task.result, task.exception);
        return null;
    }
}
