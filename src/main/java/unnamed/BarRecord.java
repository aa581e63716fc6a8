package unnamed;

import java.lang.ref.WeakReference;

/** A bar in BarManager's queue. Its duration is in ms, 0 for the long length or -2 for no timeout. */
public final class BarRecord {
    public int duration;
    public final WeakReference<BarCallback> callback;

    public BarRecord(int duration, BarCallback callback) {
        this.duration = duration;
        this.callback = new WeakReference<>(callback);
    }
}
