package com.prisanor.app;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.internal.ApiFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActivityCallbacks;

/**
 * Shared by the tests: launches MainActivity as the system does, and talks to it as the page does,
 * through the web-message callback that MainActivity registers for "KridhaNative".
 */
public final class AppTestSupport {

    /** The reply side of one page frame: what the app posts back. */
    public static final class Page extends JavaScriptReplyProxy {
        public final List<JSONObject> replies = new ArrayList<>();

        @Override
        public void postMessage(String message) {
            try {
                replies.add(new JSONObject(message));
            } catch (Exception e) {
                throw new AssertionError(message, e);
            }
        }

        @Override
        public void postMessage(byte[] message) {
            throw new AssertionError("binary reply");
        }

        public JSONObject last() {
            return replies.isEmpty() ? null : replies.get(replies.size() - 1);
        }
    }

    /** Launches the app with the given link, or as from the launcher when it is null. */
    public static MainActivity launch(String url) {
        // Robolectric's WebView has no support library; a test's own bridge() says otherwise
        ApiFeature.getWebViewApkFeaturesForTesting().clear();
        Intent intent = url == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Lets replies through, as a WebView with the message listener does. Call after launch. */
    public static Page bridge() {
        ApiFeature.getWebViewApkFeaturesForTesting().add("WEB_MESSAGE_LISTENER");
        return new Page();
    }

    /** Posts one message from a server page, as the WebView hands it to the app, and runs the main looper. */
    public static void post(MainActivity activity, Page page, String json) {
        new ActivityCallbacks(activity, 1).onPostMessage(activity.webView, new WebMessageCompat(json), Uri.parse("https://example.com"), true, page);
        ShadowLooper.idleMainLooper();
    }

    /** A GET request for the WebViewClient, in the main frame or a sub-frame. */
    public static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
