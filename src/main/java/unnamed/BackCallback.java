package unnamed;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.prisanor.app.MainActivity;

/**
 * Back walks the WebView's history first; with none left the press goes on to the activity.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public BackCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        WebView webView = activity.webView;
        if (webView == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }
        if (webView.canGoBack()) {
            activity.hideProblem();
            webView.goBack();
            return;
        }
        // Disabled for the one press it passes on. The activity may only move to the back
        // rather than finish, so it is enabled again for later presses.
        setEnabled(false);
        activity.backDispatcher().onBackPressed();
        setEnabled(true);
    }
}
