package unnamed;

/**
 * Owner of measured text.
 */
public interface MeasureHost {
    // Called when the text's width may have changed (its font arrived).
    void onTextSizeChange();
}
