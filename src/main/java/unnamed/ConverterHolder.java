package unnamed;

/**
 * Holds the WebView's WebkitToCompatConverterBoundaryInterface, which turns platform objects into
 * their support-library counterparts.
 */
public final class ConverterHolder {
    public final Object converter;

    public ConverterHolder(Object converter) {
        this.converter = converter;
    }
}
