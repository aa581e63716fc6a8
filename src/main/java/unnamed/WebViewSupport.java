/*
 * Wraps, in a WebViewAdapter, the support-library provider that the installed WebView's glue layer
 * creates for one WebView.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.internal.WebViewGlueCommunicator;

public final class WebViewSupport {
    public static WebViewAdapter adapterFor(WebView webView) {
        return new WebViewAdapter(WebViewGlueCommunicator.getFactory().createWebView(webView));
    }
}
