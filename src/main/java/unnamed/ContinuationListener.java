package unnamed;

import java.util.concurrent.Executor;

/**
 * Waits on a PendingTask and runs on executor once it completes, chosen by role: 0 runs a
 * SourceForwarder and completes target with what it returns, 1 passes a result to a
 * ListenerAdapter, 2 passes an exception to a FailureListener.
 */
public final class ContinuationListener implements Runnable {
    public final Executor executor;
    public final Object fn;
    public final PendingTask target;
    // Selects which of the merged roles this instance plays.
    public final int role;
    public PendingTask source;

    public ContinuationListener(Executor executor, Object fn, PendingTask target, int role) {
        this.executor = executor;
        this.fn = fn;
        this.target = target;
        this.role = role;
    }

    public final void onComplete(PendingTask task) {
        this.source = task;
        executor.execute(this);
    }

    @Override
    public void run() {
        PendingTask source = this.source;
        switch (this.role) {
            case 0:
                target.complete(((SourceForwarder) fn).then(source), null);
                return;
            case 1:
                if (source.exception == null) {
                    ((ListenerAdapter) fn).onSuccess(source.result);
                }
                return;
            default:
                if (source.exception != null) {
                    ((FailureListener) fn).onFailure(source.exception);
                }
        }
    }
}
