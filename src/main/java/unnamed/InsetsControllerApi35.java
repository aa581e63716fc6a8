package unnamed;

import android.view.Window;

/**
 * System bar look for API 35 and up; WindowInsetsControllerCompat picks the platform calls for the device.
 */
public final class InsetsControllerApi35 extends InsetsControllerLegacy {
    public InsetsControllerApi35(Window window, DecorViewHolder decorView) {
        super(window, decorView);
    }
}
