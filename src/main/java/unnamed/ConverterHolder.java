package unnamed;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Holds the WebView's WebkitToCompatConverterBoundaryInterface, which turns platform objects into
 * their support-library counterparts.
 */
public final class ConverterHolder {
    public final WebkitToCompatConverterBoundaryInterface converter;

    public ConverterHolder(WebkitToCompatConverterBoundaryInterface converter) {
        this.converter = converter;
    }
}
