package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * With false, content draws behind the system bars and the insets are left to the app.
 */
public final class WindowEdges {

    public static final void fitSystemWindows(Window window, boolean decorFits) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFits);
    }
}
