package unnamed;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A task that completes once, with a result or an exception. Listeners wait in listeners until it
 * completes, then each runs once. It also takes a Play services task's outcome.
 */
public final class PendingTask implements OnCompleteListener {
    public final Object lock = new Object();
    public boolean completed;
    public Object result;
    public Exception exception;
    public final ArrayDeque<ContinuationListener> listeners = new ArrayDeque<>();

    public final void addSuccessListener(Executor executor, ListenerAdapter listener) {
        listeners.add(new ContinuationListener(executor, listener, null, 1));
        notifyListeners();
    }

    public final void addFailureListener(FailureListener listener) {
        listeners.add(new ContinuationListener(TaskExecutors.MAIN_THREAD, listener, null, 2));
        notifyListeners();
    }

    /**
     * Only the first completion counts; later ones are dropped.
     */
    public final void complete(Object result, Exception exception) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            this.result = result;
            this.exception = exception;
        }
        notifyListeners();
    }

    public final void notifyListeners() {
        while (true) {
            ContinuationListener listener;
            synchronized (lock) {
                if (!completed || (listener = listeners.poll()) == null) {
                    return;
                }
            }
            listener.onComplete(this);
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Object value = task.getResult();
            // The settings check's result and failure are read as SettingsResponse and
            // ResolvableException by LocationPermissionCallback.
            complete(value instanceof LocationSettingsResponse ? new SettingsResponse() : value, null);
        } else {
            Exception e = task.getException();
            complete(null, e instanceof ResolvableApiException ? new ResolvableException((ResolvableApiException) e) : e);
        }
    }
}
