package unnamed;

import java.util.regex.Matcher;

public final class MatchGroups {
    public final Matcher matcher;

    public MatchGroups(Matcher matcher) {
        this.matcher = matcher;
    }

    // A group that took no part in the match gives "".
    public String get(int index) {
        String value = matcher.group(index);
        return value != null ? value : "";
    }
}
