package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.WebMessageListenerAdapter;
import androidx.webkit.internal.WebSettingsAdapter;

import com.prisanor.app.R;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

/**
 * Chosen by role: 0 the page's message listener as the WebView sees it (a
 * WebViewCompat.WebMessageListener), 20 the splash before API 31 (the activity), 23 the WebView's
 * own settings (a WebSettingsBoundaryInterface).
 */
public class CompatWrapper implements WebMessageListenerBoundaryInterface {
    public final Object target;

    public CompatWrapper(int role, Object target) {
        // The library's adapter turns the WebView's raw message and reply proxy into compat types
        this.target = role == 0 ? new WebMessageListenerAdapter((WebViewCompat.WebMessageListener) target) : target;
    }

    /**
     * The launch theme only draws the splash window. The app's theme takes over before
     * super.onCreate, so every view is made with it.
     */
    public void install() {
        ((Activity) target).setTheme(R.style.Theme_App);
    }

    public void allowDarkening() {
        new WebSettingsAdapter((WebSettingsBoundaryInterface) target).setAlgorithmicDarkeningAllowed(true);
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        ((WebMessageListenerBoundaryInterface) target).onPostMessage(view, message, sourceOrigin, isMainFrame, replyProxy);
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebMessageListenerBoundaryInterface) target).getSupportedFeatures();
    }
}
