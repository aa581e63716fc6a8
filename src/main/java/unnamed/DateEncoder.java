/*
 * Encodes each Date through one shared formatter built in the constructor.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a Date as an RFC 3339 string in UTC, for example 2024-05-01T12:30:00.000Z.
 */
public final class DateEncoder implements ValueEncoder {
    /**
     * SimpleDateFormat keeps mutable state, so one encoder must not format on two threads at once.
     */
    public final SimpleDateFormat format;

    public DateEncoder() {
        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without the UTC zone, local time would be written under the literal Z suffix.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * context must be a JsonWriter and value a Date, or the casts throw ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((JsonWriter) context).value(format.format((Date) value));
    }
}
