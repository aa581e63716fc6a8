package unnamed;

public final class IndexMessages {
    // For example "index (-1) must not be negative" or "index (4) must not be greater than size (3)".
    public static String positionIndexMessage(int index, String desc, int size) {
        if (index < 0) {
            return StringFormats.formatTemplate("%s (%s) must not be negative", desc, index);
        }
        return StringFormats.formatTemplate("%s (%s) must not be greater than size (%s)", desc, index, size);
    }
}
