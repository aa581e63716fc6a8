package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;

/**
 * A window-insets animation; impl carries its fraction, interpolator and duration.
 */
public final class InsetsAnimation {
    public final WindowInsetsAnimationCompat impl;

    public InsetsAnimation(WindowInsetsAnimationCompat impl) {
        this.impl = impl;
    }
}
