package unnamed;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public final class SafeRegex {
    public final Pattern nativePattern;

    public SafeRegex(String pattern) {
        this.nativePattern = new Regex(pattern).toPattern();
    }
}
