/*
 * These Robolectric tests cover the activity's loading feedback: the progress bar, the problem
 * panel with its retry and switch buttons, pull to refresh, the settings dialog, the JS dialogs
 * and the rules of refreshPage. They call the WebViewClient and WebChromeClient callbacks
 * directly. Results are read from ShadowWebView counters, such as reload invocations and the last
 * loaded URL. Reloads are throttled by a window of at least 3 s after lastReloadTime, as
 * pullToRefresh shows, so tests call later() to move the looper clock past it before expecting a
 * reload.
 */
package com.prisanor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.*;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PanelAndDialogsTest {


    static ShadowWebView web(MainActivity a) {
        return shadowOf(a.webView);
    }

    // past refreshPage's 3 s window
    static void later() {
        // Advancing exactly 3000 ms is enough, because pullToRefresh shows that 2999 ms blocks a
        // reload and 3000 ms allows one.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * The method returns null while the panel is hidden and the title text otherwise, so asserts
     * can compare it with string resources.
     */
    static String panel(MainActivity a) {
        return a.problemView.getVisibility() != View.VISIBLE ? null : ((TextView) a.findViewById(R.id.problemTitle)).getText().toString();
    }

    /**
     * onAvailable is called on every registered callback with a null Network. The looper is then
     * idled so any work they post runs.
     */
    static void online(MainActivity a) {
        for (ConnectivityManager.NetworkCallback cb : shadowOf(a.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            cb.onAvailable(null);
        }
        ShadowLooper.idleMainLooper();
    }

    // Progress, the problem panel, retry, switch and the online retry
    @Test
    public void progressAndProblemPanel() {
        MainActivity a = AppTestSupport.launch(null);
        WebView w = a.webView;
        WebViewClient c = web(a).getWebViewClient();
        WebChromeClient cc = web(a).getWebChromeClient();
        c.onPageStarted(w, "https://example.com/orders", null);
        // Starting a page shows the bar at 5. A later progress of 1 leaves it at 5, so 5 acts as a
        // floor.
        assertEquals(5, a.progress.getProgress());
        assertEquals(View.VISIBLE, a.progress.getVisibility());
        cc.onProgressChanged(w, 1);
        assertEquals(5, a.progress.getProgress());
        cc.onProgressChanged(w, 60);
        assertEquals(60, a.progress.getProgress());
        cc.onProgressChanged(w, 100);
        assertEquals(View.GONE, a.progress.getVisibility());
        c.onPageStarted(w, "https://example.com/orders", null);
        a.swipeRefresh.setRefreshing(true);
        // Finishing the page hides the bar and stops the swipe spinner that was set just before.
        c.onPageFinished(w, "https://example.com/orders");
        assertEquals(View.GONE, a.progress.getVisibility());
        assertFalse(a.swipeRefresh.isRefreshing());

        // The code -2 is WebViewClient.ERROR_HOST_LOOKUP.
        WebResourceError err = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net"; }
        };
        // An error on a sub-resource (isForMainFrame false) leaves the panel hidden.
        c.onReceivedError(w, AppTestSupport.request("https://example.com/a.png", false), err);
        assertNull(panel(a));
        c.onReceivedError(w, AppTestSupport.request("https://example.com/orders?x=1", true), err);
        c.onPageFinished(w, "https://example.com/orders?x=1");
        // After a main-frame error and the page finishing, the offline title shows.
        assertEquals(a.getString(R.string.problem_offline_title), panel(a));
        later();
        online(a);
        // Once the network returns, the failed URL, query included, is loaded again and the panel
        // is hidden.
        assertEquals("https://example.com/orders?x=1", web(a).getLastLoadedUrl());
        assertNull(panel(a));

        WebResourceResponse r404 = new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null);
        c.onReceivedHttpError(w, AppTestSupport.request("https://example.com/reports", true), r404);
        // A 404 on /reports leaves the panel hidden, while the same status on /dashboard shows the
        // not-found title.
        assertNull(panel(a));
        c.onReceivedHttpError(w, AppTestSupport.request("https://example.com/dashboard", true), r404);
        assertEquals(a.getString(R.string.problem_notfound_title), panel(a));
        later();
        a.findViewById(R.id.problemRetry).performClick();
        // Retry calls reload, taking the count to 1, and hides the panel.
        assertEquals(1, web(a).getReloadInvocations());
        assertNull(panel(a));

        boolean[] cancelled = {false};
        c.onReceivedSslError(w, new SslErrorHandler() {
            public void cancel() { cancelled[0] = true; }
        }, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "", ""), "https://example.com/"));
        // The handler is cancelled and the SSL title shows.
        assertTrue(cancelled[0]);
        assertEquals(a.getString(R.string.problem_ssl_title), panel(a));
        later();
        online(a);
        // For an SSL problem, the network returning reloads nothing and the panel stays.
        assertEquals(1, web(a).getReloadInvocations());
        assertEquals(a.getString(R.string.problem_ssl_title), panel(a));
        a.findViewById(R.id.problemSwitch).performClick();
        // The switch button loads the login page.
        assertEquals("https://example.com/account/login", web(a).getLastLoadedUrl());
    }

    // Pull to refresh, gated by the page's top message, with its 3 s throttle
    @Test
    public void pullToRefresh() throws Exception {
        MainActivity a = AppTestSupport.launch(null);
        SwipeRefreshLayout s = a.swipeRefresh;
        AppTestSupport.post(a, null, "{\"type\":\"top\",\"top\":false}");
        // While the page reports it is not at the top, canChildScrollUp is true, which keeps the
        // pull gesture from starting.
        assertTrue(s.canChildScrollUp());
        AppTestSupport.post(a, null, "{\"type\":\"top\",\"top\":true}");
        assertFalse(s.canChildScrollUp());
        // The listener is read by reflection from the private mListener field so the test can fire
        // a refresh without a touch gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) f.get(s);
        later();
        s.setRefreshing(true);
        pull.onRefresh();
        assertEquals(1, web(a).getReloadInvocations());
        assertTrue(s.isRefreshing());
        // At 2999 ms after the last reload the count stays 1, but the spinner is still cleared. At
        // 3000 ms a second reload happens.
        SystemClock.setCurrentTimeMillis(a.lastReloadTime + 2999);
        pull.onRefresh();
        assertEquals(1, web(a).getReloadInvocations());
        assertFalse(s.isRefreshing());
        SystemClock.setCurrentTimeMillis(a.lastReloadTime + 3000);
        pull.onRefresh();
        assertEquals(2, web(a).getReloadInvocations());
    }

    static ShadowAlertDialog settings(MainActivity a) {
        // The test posts the "settings" bridge message and returns the shadow of the dialog it
        // opens.
        AppTestSupport.post(a, null, "{\"type\":\"settings\"}");
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    // The settings dialog's items
    @Test
    public void settingsItems() {
        MainActivity a = AppTestSupport.launch(null);
        ShadowAlertDialog d = settings(a);
        // Items by index: 1 opens the app-details screen, 2 the privacy page, 3 clears the cache
        // and reloads, 0 loads the login page.
        assertEquals(4, d.getItems().length);
        d.clickOnItem(1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + a.getPackageName(), i.getDataString());
        settings(a).clickOnItem(2);
        assertEquals("https://example.com/privacy", shadowOf(a).getNextStartedActivity().getDataString());
        // later() moves past the reload throttle so that item 3's reload counts.
        later();
        settings(a).clickOnItem(3);
        assertTrue(web(a).wasClearCacheCalled());
        assertEquals(1, web(a).getReloadInvocations());
        settings(a).clickOnItem(0);
        assertEquals("https://example.com/account/login", web(a).getLastLoadedUrl());
    }

    static AlertDialog click(int which) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must not be cancelable, so a JS dialog can end only through its buttons.
        assertFalse(shadowOf(d).isCancelable());
        d.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
        return d;
    }

    // JS alert, confirm and prompt are answered by their buttons only
    @Test
    public void jsDialogs() {
        MainActivity a = AppTestSupport.launch(null);
        WebChromeClient c = web(a).getWebChromeClient();
        List<JsResult> done = new ArrayList<>();
        // done receives each result whose receiver is called. Only the confirmed ones are expected
        // there, and cancelled ones are checked through the shadow's wasCancelled.
        JsResult alert = new JsResult(done::add), yes = new JsResult(done::add), no = new JsResult(done::add);
        JsPromptResult typed = new JsPromptResult(done::add), dropped = new JsPromptResult(done::add);
        assertTrue(c.onJsAlert(a.webView, "u", "hi", alert));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(c.onJsConfirm(a.webView, "u", "sure?", yes));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(c.onJsConfirm(a.webView, "u", "sure?", no));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(c.onJsPrompt(a.webView, "u", "name?", "def", typed));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(d).getView()).getChildAt(0)).setText("abc");
        click(AlertDialog.BUTTON_POSITIVE);
        // A null default value must still open a prompt that can be dismissed.
        assertTrue(c.onJsPrompt(a.webView, "u", "name?", null, dropped));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of(alert, yes, typed), done);
        assertTrue(alert.getResult() && yes.getResult() && typed.getResult());
        assertTrue(shadowOf(no).wasCancelled() && shadowOf(dropped).wasCancelled());
        assertEquals("abc", typed.getStringResult());
    }

    // refreshPage: pendingUrl is retried only while a problem shows and only on the server; else reload or dashboard
    @Test
    public void refreshRetryRules() {
        MainActivity a = AppTestSupport.launch(null);
        // pendingUrl is on the server but no problem shows, so refreshPage only reloads and clears
        // pendingUrl.
        a.pendingUrl = "https://example.com/orders";
        later();
        a.refreshPage();
        assertEquals(1, web(a).getReloadInvocations());
        assertNull(a.pendingUrl);
        // With a problem showing but pendingUrl off the server, it reloads instead and the panel
        // is hidden.
        MainActivity.showProblem(a, "ssl", "t", "m");
        a.pendingUrl = "https://example.org/orders";
        later();
        a.refreshPage();
        assertEquals(2, web(a).getReloadInvocations());
        assertNull(panel(a));
        // The WebView sits on a foreign URL, so refreshPage loads the dashboard without counting a
        // reload.
        a.webView.loadUrl("https://example.org/");
        later();
        a.refreshPage();
        assertEquals(2, web(a).getReloadInvocations());
        assertEquals("https://example.com/dashboard", web(a).getLastLoadedUrl());
    }

    // showProblem: the switch is hidden only for offline; the panel stops progress and spinner; one network callback
    @Test
    public void problemSwitchVisibility() {
        MainActivity a = AppTestSupport.launch(null);
        View sw = a.findViewById(R.id.problemSwitch);
        a.progress.setVisibility(View.VISIBLE);
        a.swipeRefresh.setRefreshing(true);
        // Showing the panel hides the progress bar and stops the spinner. The switch is gone for
        // offline only.
        MainActivity.showProblem(a, "offline", "t", "m");
        assertEquals(View.GONE, sw.getVisibility());
        assertEquals(View.GONE, a.progress.getVisibility());
        assertFalse(a.swipeRefresh.isRefreshing());
        MainActivity.showProblem(a, "notfound", "t", "m");
        assertEquals(View.VISIBLE, sw.getVisibility());
        MainActivity.showProblem(a, "offline", "t", "m");
        assertEquals(View.GONE, sw.getVisibility());
        // Two offline panels leave a single registered network callback.
        assertEquals(1, shadowOf(a.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().size());
    }
}
