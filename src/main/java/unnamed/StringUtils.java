/*
 * String helpers that delegate to Kotlin's StringsKt text functions, with the count first where
 * one is taken.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
    // The first n characters (all of s when shorter).
    public static String truncate(int n, String s) {
        return StringsKt.take(s, n);
    }

    /**
     * Same as truncate; a negative n makes take throw IllegalArgumentException.
     */
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static int indexOf(CharSequence s, String part, int start) {
        return StringsKt.indexOf(s, part, start, false);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    /**
     * Drops every trailing c, so trimTrailing("a//", '/') gives "a".
     */
    public static String trimTrailing(String s, char c) {
        return StringsKt.trimEnd(s, c);
    }

    public static String removeSuffix(String s, String suffix) {
        return StringsKt.removeSuffix(s, suffix);
    }

    /**
     * For example, ("a/b/c", '/', x) gives "c"; with no delimiter in s it returns missing.
     */
    public static String substringAfterLast(String s, char delimiter, String missing) {
        return StringsKt.substringAfterLast(s, delimiter, missing);
    }
}
