package unnamed;

/**
 * Text appearance of measured text.
 */
public final class TextDrawListener {
}
