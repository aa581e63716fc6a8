package unnamed;

import androidx.webkit.internal.WebViewGlueCommunicator;

public final class WebkitGlue {
    // Made on first use only, so a WebView without the support library is never asked at start-up
    public static final ConverterHolder converterHolder = new ConverterHolder(WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter());
}
