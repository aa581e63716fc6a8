package unnamed;

import java.io.IOException;

/**
 * Writes one value. The built-in encoders take an android.util.JsonWriter as the context.
 */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
