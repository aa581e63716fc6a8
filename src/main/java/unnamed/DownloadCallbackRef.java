package unnamed;

import com.prisanor.app.MainActivity;

/**
 * A reference to the activity's onDownload. Owner, name and signature only describe it; the call
 * goes straight to onDownload.
 */
public final class DownloadCallbackRef {
    public final Object receiver;

    public DownloadCallbackRef(Object receiver, Class owner, String name, String signature) {
        this.receiver = receiver;
    }

    public final void invoke(Object outcome) {
        ((MainActivity) this.receiver).onDownload((DownloadReceiver.Outcome) outcome);
    }
}
