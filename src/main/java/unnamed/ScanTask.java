package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * One scan's task. A listener added after it ends still runs, once.
 */
public final class ScanTask {
    public final Task<Barcode> task;
    // Failure listeners wait here until flushQueue hands them to the task
    public final ArrayDeque<ExecutorFailureListener> queue = new ArrayDeque<>();

    public ScanTask(Task<Barcode> task) {
        this.task = task;
    }

    public void addSuccessListener(Executor executor, ListenerAdapter listener) {
        task.addOnSuccessListener(executor, listener::onSuccess);
    }

    public void flushQueue() {
        ExecutorFailureListener listener;
        while ((listener = queue.poll()) != null) {
            task.addOnFailureListener(listener.executor, listener);
        }
    }

    // Runs on the main thread
    public void addCanceledListener(ScanListener listener) {
        task.addOnCanceledListener(listener);
    }
}
