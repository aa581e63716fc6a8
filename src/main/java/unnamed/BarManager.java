/*
 * Queues message bars so only one shows at a time, holding each bar's callback weakly. Callers
 * report each step: onShown starts the current bar's timeout and onDismissed promotes the waiting
 * bar. Every change to current and next happens under lock. A timeout message carries its record
 * as obj, so one left over from an earlier bar is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows one bar at a time: a current one and at most one waiting. Timeouts run on the main
 * looper. Dismiss events: 1 action, 2 timeout, 4 replaced by the next bar.
 */
public final class BarManager implements Handler.Callback {
    /**
     * Created on the first getInstance call.
     */
    public static BarManager instance;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public BarRecord current;
    public BarRecord next;

    public static BarManager getInstance() {
        if (instance == null) {
            instance = new BarManager();
        }
        return instance;
    }

    public final boolean isCurrent(BarCallback callback) {
        return this.current != null && this.current.callback.get() == callback;
    }

    public final void scheduleTimeout(BarRecord record) {
        if (record.duration == -2) {
            return;
        }
        // Any duration at or below zero other than -2 falls back to 2750 ms, so 0 or -1 gives 2750
        // ms and 4000 gives 4000 ms.
        this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, record), record.duration > 0 ? record.duration : 2750);
    }

    // False when the bar is gone already, so the caller shows the next one itself.
    public final boolean cancel(BarRecord record, int event) {
        BarCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        // Drops this record's pending timeout before dismissing, so it cannot fire a second
        // dismiss.
        this.handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public final void showNext() {
        if (this.next != null) {
            this.current = this.next;
            this.next = null;
            // If the callback has already been collected, current is cleared rather than left
            // pointing at a bar nothing can show or dismiss.
            BarCallback callback = this.current.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                this.current = null;
            }
        }
    }

    public final void dismiss(BarCallback callback, int event) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                cancel(this.current, event);
            }
        }
    }

    public final void onShown(BarCallback callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(this.current);
            }
        }
    }

    public final void onDismissed(BarCallback callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                this.current = null;
                showNext();
            }
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        synchronized (this.lock) {
            // Only a timeout for the bar that is still current dismisses it, with event 2.
            if (this.current == message.obj) {
                cancel((BarRecord) message.obj, 2);
            }
        }
        return true;
    }
}
