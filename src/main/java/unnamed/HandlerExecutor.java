package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs each task on the handler's thread.
 */
public final class HandlerExecutor implements Executor {
    public final Handler handler;
    public final int role;

    public HandlerExecutor(Handler handler, int role) {
        this.handler = handler;
        this.role = role;
    }

    @Override
    public void execute(Runnable command) {
        // post fails only when the looper is quitting.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
