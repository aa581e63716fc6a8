package unnamed;

import java.util.regex.Matcher;

// A found match; the matcher still holds the input.
public final class RegexMatch {
    public final Matcher matcher;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
    }

    public MatchGroups groupValues() {
        return new MatchGroups(matcher);
    }
}
