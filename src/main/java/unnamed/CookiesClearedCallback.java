package unnamed;

import android.webkit.ValueCallback;

import com.prisanor.app.MainActivity;

/**
 * Role 0 runs once openLogin's cookie wipe is done. The wipe also took the app cookie, so it is
 * set again.
 */
public final class CookiesClearedCallback implements ValueCallback<Boolean> {
    public final MainActivity activity;

    public CookiesClearedCallback(MainActivity activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Boolean removed) {
        activity.syncCookies();
    }
}
