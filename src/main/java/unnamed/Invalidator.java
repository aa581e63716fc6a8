package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Font callback chosen by kind. Kind 1 serves a TextWidthMeasurer: when its font arrives (or
 * fails) the cached width is stale, so it is marked dirty and the host is asked to measure again.
 */
public final class Invalidator extends ResourcesCompat.FontCallback {
    public final int kind;
    public final Object owner;

    public Invalidator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        fontChanged();
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        fontChanged();
    }

    private void fontChanged() {
        switch (kind) {
            case 1: {
                TextWidthMeasurer measurer = (TextWidthMeasurer) owner;
                measurer.dirty = true;
                MeasureHost host = measurer.owner.get();
                if (host != null) {
                    host.onTextSizeChange();
                }
                return;
            }
            default:
                return;
        }
    }
}
