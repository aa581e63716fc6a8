/*
 * Bridges a platform CancellationSignal to a location update listener, cancelling that listener
 * once the signal is cancelled.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final LocationUpdateListener listener;

    public CancelListener(LocationUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        listener.cancel();
    }
}
