package unnamed;

import androidx.webkit.JavaScriptReplyProxy;

import org.json.JSONObject;

/**
 * One bridge request and the frame to answer; the request's id goes back with the reply.
 */
public final class ReplyChannel {
    public final JSONObject request;
    public final ReplyProxyHolder holder;

    public ReplyChannel(JSONObject request, JavaScriptReplyProxy proxy) {
        this.request = request;
        this.holder = new ReplyProxyHolder(proxy);
    }
}
