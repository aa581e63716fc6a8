package unnamed;

import androidx.webkit.JavaScriptReplyProxy;

/**
 * The way back to the page frame that sent a bridge message.
 */
public final class ReplyProxyHolder {
    public final JavaScriptReplyProxy proxy;

    public ReplyProxyHolder(JavaScriptReplyProxy proxy) {
        this.proxy = proxy;
    }
}
