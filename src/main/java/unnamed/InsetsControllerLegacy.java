package unnamed;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * System bar look for below API 30. Visible state means light status bars, enabled state light
 * navigation bars; WindowInsetsControllerCompat picks the platform calls for the device.
 */
public class InsetsControllerLegacy extends ToggleListener {
    public final WindowInsetsControllerCompat controller;

    public InsetsControllerLegacy(Window window, DecorViewHolder decorView) {
        this.controller = new WindowInsetsControllerCompat(window, decorView.view);
    }

    @Override
    public void setEnabledState(boolean state) {
        controller.setAppearanceLightNavigationBars(state);
    }

    @Override
    public void setVisibleState(boolean state) {
        controller.setAppearanceLightStatusBars(state);
    }
}
