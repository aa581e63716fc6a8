package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class StreamCloser {
    // Closes the stream; a close failure is added to the cause as suppressed.
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
