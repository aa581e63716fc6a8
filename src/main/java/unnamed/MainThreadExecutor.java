package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs task listeners on the main thread, through Play services' own main-thread executor.
 */
public final class MainThreadExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD.execute(command);
    }
}
