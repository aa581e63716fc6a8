/*
 * Passes the light status bar and light navigation bar settings straight to one
 * WindowInsetsControllerCompat, built in the constructor from the window and the holder's view.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * System bar look for below API 30; WindowInsetsControllerCompat picks the platform calls for the
 * device.
 */
public class InsetsControllerLegacy extends InsetsController {
    public final WindowInsetsControllerCompat controller;

    public InsetsControllerLegacy(Window window, DecorViewHolder decorView) {
        this.controller = new WindowInsetsControllerCompat(window, decorView.view);
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean state) {
        // A state of true asks for dark bar icons that suit a light bar background.
        controller.setAppearanceLightNavigationBars(state);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean state) {
        controller.setAppearanceLightStatusBars(state);
    }
}
