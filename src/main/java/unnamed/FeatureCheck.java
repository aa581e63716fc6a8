package unnamed;

import androidx.webkit.WebViewFeature;

public final class FeatureCheck {
    // A feature counts when either the platform or the installed WebView has it
    public static boolean isSupported(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }
}
