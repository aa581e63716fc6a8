package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.prisanor.app.MainActivity;

/**
 * Role 0 runs the settings dialog's items, by the positions MainActivity lists them in.
 */
public final class SettingsItemListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public SettingsItemListener(int role, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.openLogin();
                return;
            case 1:
                // Location access is switched on or off on the app's system page.
                activity.openAppSettings();
                return;
            case 2: {
                ServerConfig serverConfig = activity.server;
                if (serverConfig == null) {
                    Preconditions.throwUninitialized("server");
                    throw null;
                }
                activity.openExternalUrl(Uri.parse(serverConfig.baseUrl(null) + "/privacy"));
                return;
            }
            case 3: {
                WebView webView = activity.webView;
                if (webView == null) {
                    Preconditions.throwUninitialized("web");
                    throw null;
                }
                // Cookies stay, so the user remains signed in.
                webView.clearCache(true);
                WebStorage.getInstance().deleteAllData();
                activity.refreshPage();
            }
        }
    }
}
