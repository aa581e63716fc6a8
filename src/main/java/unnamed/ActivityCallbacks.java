package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.prisanor.app.MainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MainActivity's callbacks, chosen by role: 0 the speech result, 1 the page's bridge messages,
 * 2 the capture permission result, 3 whether the page can scroll up, 4 a pull to refresh.
 */
public final class ActivityCallbacks implements ResultCallback, WebViewCompat.WebMessageListener, SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;
    public final int role;

    public ActivityCallbacks(MainActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    /**
     * Activity.registerActivityLifecycleCallbacks exists from API 29; both arguments are
     * null-checked first.
     */
    public static final void registerLifecycleCallback(Activity activity, Application.ActivityLifecycleCallbacks callback) {
        Preconditions.checkParameter(activity, "activity");
        Preconditions.checkParameter(callback, "callback");
        activity.registerActivityLifecycleCallbacks(callback);
    }

    @Override // unnamed.ResultCallback
    public void onPermissionsResult(Object result) {
        switch (role) {
            case 0: {
                // The slot is cleared first, so a new dictation started from the reply is kept.
                BridgeReply reply = activity.dictateCallback;
                activity.dictateCallback = null;
                ActivityResult activityResult = (ActivityResult) result;
                String text = null;
                Intent data = activityResult.getData();
                // The recognizer lists its guesses best first.
                if (activityResult.getResultCode() == Activity.RESULT_OK && data != null) {
                    ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    if (results != null && !results.isEmpty()) {
                        text = results.get(0);
                    }
                }
                if (reply != null) {
                    reply.send(text);
                }
                return;
            }
            default: {
                PendingCallback pending = activity.pendingRequest;
                activity.pendingRequest = null;
                if (pending != null) {
                    pending.complete(result);
                }
            }
        }
    }

    /**
     * Runs on the UI thread. Messages that are not a JSON object are dropped.
     */
    @Override // androidx.webkit.WebViewCompat.WebMessageListener
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        String data = message.getData();
        if (data == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            return;
        }
        activity.handleBridgeMessage(json, new ReplyChannel(json, replyProxy));
    }

    /**
     * The page reports whether it is at the top with no overlay open. A page without the bridge
     * sends nothing, so the WebView's own scroll is checked too.
     */
    @Override // SwipeRefreshLayout.OnChildScrollUpCallback
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        WebView webView = activity.webView;
        if (webView == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }
        return !activity.atTop || webView.getScrollY() > 0;
    }

    /**
     * refreshPage drops calls inside its 3 s window without touching the spinner, so a dropped
     * call stops it here.
     */
    @Override // SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        long lastReload = activity.lastReloadTime;
        activity.refreshPage();
        if (activity.lastReloadTime == lastReload) {
            SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefresh;
            if (swipeRefreshLayout == null) {
                Preconditions.throwUninitialized("swipe");
                throw null;
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
