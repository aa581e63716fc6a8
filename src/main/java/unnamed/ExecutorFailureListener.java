/*
 * Adapts a FailureListener to the Play services OnFailureListener interface and carries an
 * executor along with it.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

/**
 * A failure listener with the executor it must run on.
 */
public final class ExecutorFailureListener implements OnFailureListener {
    public final Executor executor;
    public final FailureListener listener;

    public ExecutorFailureListener(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onFailure(Exception exception) {
        // Calls the listener directly, on the thread that delivered the failure.
        listener.onFailure(exception);
    }
}
