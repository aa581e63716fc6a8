package unnamed;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * The WebView APK's support-library side of one WebView.
 */
public final class WebViewAdapter {
    public final WebViewProviderBoundaryInterface provider;

    public WebViewAdapter(WebViewProviderBoundaryInterface provider) {
        this.provider = provider;
    }
}
