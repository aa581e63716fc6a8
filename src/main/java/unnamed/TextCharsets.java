/*
 * Re-exports the Kotlin standard library's UTF-8 and UTF-16 charsets as static Java constants.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class TextCharsets {
    public static final Charset UTF_8 = Charsets.UTF_8;
    public static final Charset UTF_16 = Charsets.UTF_16;
}
