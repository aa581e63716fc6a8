package unnamed;

import android.app.Activity;

/**
 * From API 31 the system draws the splash from the launch theme itself; the activity still
 * switches to the app's theme, as before API 31.
 */
public final class SplashInstallerApi31 extends CompatWrapper {
    public SplashInstallerApi31(Activity activity) {
        super(20, activity);
    }
}
