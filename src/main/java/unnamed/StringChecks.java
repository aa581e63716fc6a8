/*
 * Case-sensitive string tests and replacement through Kotlin's StringsKt, each passing ignoreCase
 * false.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringChecks {
    public static boolean startsWith(String s, String prefix) {
        return StringsKt.startsWith(s, prefix, false);
    }

    public static boolean endsWith(String s, String suffix) {
        return StringsKt.endsWith(s, suffix, false);
    }

    // Literal (not regex) replacement of every occurrence.
    public static String replace(String s, String oldValue, String newValue) {
        // For example, replace("a.b.c", ".", "-") gives "a-b-c".
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
