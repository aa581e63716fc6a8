package unnamed;

import java.util.regex.Pattern;

public final class CodeFormat {
    // A bare /q/ code on a tag, matched against the lower-cased text.
    public static final CodeFormat holder = new CodeFormat("^[a-z0-9][a-z0-9-]{3,63}$");

    public final Pattern pattern;

    public CodeFormat(String regex) {
        this.pattern = Pattern.compile(regex);
    }
}
