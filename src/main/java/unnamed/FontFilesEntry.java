package unnamed;

/**
 * Font-family resource entry.
 */
public final class FontFilesEntry {
}
