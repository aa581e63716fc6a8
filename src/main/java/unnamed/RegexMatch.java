package unnamed;

import java.util.regex.Matcher;

// A found match of matcher within input.
public final class RegexMatch {
    public final Matcher matcher;
    public final CharSequence input;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public MatchGroups groupValues() {
        return new MatchGroups(matcher);
    }
}
