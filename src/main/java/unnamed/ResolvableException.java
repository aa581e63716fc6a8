/*
 * Wraps a Play services ResolvableApiException, keeping it as the cause and its resolution
 * PendingIntent in status.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.ResolvableApiException;

/**
 * A settings failure the user can fix; status.resolution starts the fix.
 */
public final class ResolvableException extends Exception {
    public final Status status;

    public ResolvableException(ResolvableApiException cause) {
        super(cause);
        // Read once here; PendingTask builds this when a settings check fails with a resolvable
        // error.
        this.status = new Status(cause.getResolution());
    }

    public static final class Status {
        public final PendingIntent resolution;

        public Status(PendingIntent resolution) {
            this.resolution = resolution;
        }
    }
}
