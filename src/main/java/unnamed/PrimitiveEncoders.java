/*
 * JSON value encoders for a JsonWriter context: kind picks whether the value is written as a
 * string or as a boolean, and the two shared instances cover both kinds.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * Built-in encoders chosen by kind: 0 writes a String, 1 a Boolean.
 */
public final class PrimitiveEncoders implements ValueEncoder {
    public static final PrimitiveEncoders STRING = new PrimitiveEncoders(0);
    public static final PrimitiveEncoders BOOLEAN = new PrimitiveEncoders(1);

    public final int kind;

    public PrimitiveEncoders(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (kind) {
            case 0:
                ((JsonWriter) context).value((String) value);
                return;
            // Any kind but 0 lands here; a null value fails when unboxed.
            default:
                ((JsonWriter) context).value(((Boolean) value).booleanValue());
                return;
        }
    }
}
