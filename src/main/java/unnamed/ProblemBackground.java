package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * The problem panel's background: opaque, so the failed page does not show through. The colour
 * is the app background's (kridha_bg).
 */
public final class ProblemBackground extends GradientDrawable {

    public ProblemBackground() {
        setColor(0xFFFFFFFF);
    }
}
