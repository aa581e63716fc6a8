package unnamed;

/**
 * One font file's info.
 */
public final class FontFileInfo {
}
