package unnamed;

import android.view.Window;

/**
 * System bar look for API 30 to 34; WindowInsetsControllerCompat picks the platform calls for the device.
 */
public final class InsetsControllerApi30 extends InsetsControllerLegacy {
    public InsetsControllerApi30(Window window, DecorViewHolder decorView) {
        super(window, decorView);
    }
}
