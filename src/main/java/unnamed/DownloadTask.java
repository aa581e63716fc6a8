package unnamed;

/**
 * One download message from the page, run on the receiver's single thread. Unknown phases are
 * ignored, and the receiver ignores ids that it has not seen start. A failure's reason is not
 * shown, so error is not kept.
 */
public final class DownloadTask implements Runnable {
    public final String phase;
    public final DownloadReceiver receiver;
    public final String id;
    public final String name;
    public final String mime;
    public final String data;

    public DownloadTask(String phase, DownloadReceiver receiver, String id, String name, String mime, String data, String error) {
        this.phase = phase;
        this.receiver = receiver;
        this.id = id;
        this.name = name;
        this.mime = mime;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.phase) {
            case "start":
                this.receiver.start(this.id, this.name, this.mime);
                return;
            case "type":
                this.receiver.type(this.id, this.mime);
                return;
            case "chunk":
                this.receiver.chunk(this.id, this.data);
                return;
            case "end":
                this.receiver.end(this.id);
                return;
            case "fail":
                this.receiver.fail(this.id);
                return;
            default:
                return;
        }
    }
}
