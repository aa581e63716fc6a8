package unnamed;

import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;

/**
 * The guards in front of MainActivity's calls into the WebView APK. As in the library, they ask the
 * installed WebView only; a platform API of the same name does not count.
 */
public final class WebFeatures {
    public static final WebFeatures WEB_MESSAGE_LISTENER = new WebFeatures(WebViewFeatureInternal.WEB_MESSAGE_LISTENER);
    public static final WebFeatures ALGORITHMIC_DARKENING = new WebFeatures(WebViewFeatureInternal.ALGORITHMIC_DARKENING);
    public static final WebFeatures DOCUMENT_START_SCRIPT = new WebFeatures(WebViewFeatureInternal.DOCUMENT_START_SCRIPT);

    public final ApiFeature feature;

    public WebFeatures(ApiFeature feature) {
        this.feature = feature;
    }

    public boolean isSupported() {
        return feature.isSupportedByWebView();
    }
}
