/*
 * Measures the width of a string with an anti-aliased TextPaint and caches the result until dirty
 * is set again. The host is held through a weak reference, so the measurer does not keep it alive.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextWidthMeasurer {
    public final TextPaint paint = new TextPaint(1);
    public final Invalidator invalidator = new Invalidator(1, this);
    public boolean dirty = true;
    public float cachedWidth;
    public TextDrawListener listener;
    public WeakReference<MeasureHost> owner = new WeakReference<>(null);

    public TextWidthMeasurer(MeasureHost host) {
        this.owner = new WeakReference<>(host);
    }

    // Returns the cached width unless it was invalidated since the last measurement.
    public final float measureWidth(String text) {
        // The text is not compared, so dirty must be set whenever the text or paint changes;
        // otherwise a stale width is returned.
        if (!dirty) return cachedWidth;
        this.cachedWidth = text == null ? 0f : paint.measureText((CharSequence) text, 0, text.length());
        float h = 0f;
        if (text != null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            h = Math.abs(fm.ascent);
        }
        dirty = false;
        return cachedWidth;
    }
}
