/*
 * Compiles the pattern once, at construction; bad syntax throws PatternSyntaxException here.
 */
package unnamed;

import java.util.regex.Pattern;

public final class SafeRegex {
    public final Pattern nativePattern;

    public SafeRegex(String pattern) {
        this.nativePattern = Pattern.compile(pattern);
    }
}
