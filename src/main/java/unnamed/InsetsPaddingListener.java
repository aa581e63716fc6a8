package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Role 2 pads the edge-to-edge root by the system bars, the display cut-out and the keyboard, so
 * the page is neither under the bars nor behind the keyboard.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public InsetsPaddingListener(int role) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.ime());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The padding takes them all, so no child applies them again.
        return WindowInsetsCompat.CONSUMED;
    }
}
