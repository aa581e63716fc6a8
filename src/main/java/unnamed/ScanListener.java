package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * Passes a scan's end to the page: the Barcode on success, the exception on failure, null when
 * the user backed out.
 */
public final class ScanListener implements Transformer, FailureListener, OnCanceledListener {
    public final BridgeReply reply;

    public ScanListener(BridgeReply reply) {
        this.reply = reply;
    }

    @Override
    public Object transform(Object barcode) {
        reply.send(barcode);
        return UnitValue.INSTANCE;
    }

    @Override
    public void onFailure(Exception exception) {
        reply.send(exception);
    }

    @Override
    public void onCanceled() {
        reply.send(null);
    }
}
