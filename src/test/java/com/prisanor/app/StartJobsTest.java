/*
 * These Robolectric tests cover how the activity chooses its start page and keeps a stored
 * workspace, the subdomain label of the server host, such as "acme" for acme.example.com. They
 * also cover deep links and workspace switches, the routing of links that leave the server, back
 * navigation, login reset, recovery from a lost renderer, and saved state. Results are read back
 * through prefs.getWorkspace() and the ShadowWebView's last loaded URL. Intents started by the
 * activity are read in order from the ShadowActivity, so each check consumes one.
 */
package com.prisanor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    static String loaded(MainActivity a) {
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    static WebViewClient client(MainActivity a) {
        return shadowOf(a.webView).getWebViewClient();
    }


    // First launch settles the workspace from the launch URL, or "" without one
    @Test
    public void launch() {
        MainActivity a = AppTestSupport.launch(null);
        // With no launch URL, the workspace settles to "" and the base host's dashboard loads.
        assertEquals("", a.prefs.getWorkspace());
        assertEquals("https://example.com/dashboard", loaded(a));
        // Clearing the stored workspace makes the next launch count as a first one.
        a.prefs.setWorkspace(null);
        a = AppTestSupport.launch("https://acme.example.com/orders");
        assertEquals("acme", a.prefs.getWorkspace());
        assertEquals("https://acme.example.com/orders", loaded(a));
        // a later launch keeps the stored workspace; a foreign URL gets its dashboard
        a = AppTestSupport.launch("https://beta.example.org/x");
        assertEquals("acme", a.prefs.getWorkspace());
        assertEquals("https://acme.example.com/dashboard", loaded(a));
    }

    // Deep link while running, then a workspace switch through the restart intent
    @Test
    public void deepLinkAndWorkspaceSwitch() {
        MainActivity a = AppTestSupport.launch(null);
        MainActivity.showProblem(a, "ssl", "t", "m");
        a.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/orders/7")));
        assertEquals("https://example.com/orders/7", loaded(a));
        // The deep link loads and also hides the problem panel.
        assertEquals(View.GONE, a.problemView.getVisibility());
        a.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com.evil.org/")));
        // A host that merely begins with the server name is ignored, leaving the loaded URL
        // unchanged.
        assertEquals("https://example.com/orders/7", loaded(a));

        WebView old = a.webView;
        // Finishing a page on another workspace's host stores "beta" and starts a restart intent
        // with CLEAR_TOP and SINGLE_TOP.
        client(a).onPageFinished(old, "https://beta.example.com/orders");
        assertEquals("beta", a.prefs.getWorkspace());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, restart.getFlags());
        a.onNewIntent(restart);
        // Handling the restart intent replaces the WebView and loads the new workspace's
        // dashboard.
        assertNotSame(old, a.webView);
        assertEquals("https://beta.example.com/dashboard", loaded(a));
        // the next page in the same workspace restarts nothing
        client(a).onPageFinished(a.webView, "https://beta.example.com/dashboard");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // Main-frame links off the server leave the app; server pages and sub-frames stay
    @Test
    public void leavingTheServer() {
        MainActivity a = AppTestSupport.launch(null);
        WebViewClient c = client(a);
        ShadowActivity s = shadowOf(a);
        assertFalse(c.shouldOverrideUrlLoading(a.webView, AppTestSupport.request("https://example.com/orders", true)));
        // A foreign URL in a sub-frame stays in the WebView and starts nothing.
        assertFalse(c.shouldOverrideUrlLoading(a.webView, AppTestSupport.request("https://other.org/", false)));
        assertNull(s.getNextStartedActivity());
        // A mailto link leaves the app as SENDTO.
        assertTrue(c.shouldOverrideUrlLoading(a.webView, AppTestSupport.request("mailto:a@b.co", true)));
        assertEquals(Intent.ACTION_SENDTO, s.getNextStartedActivity().getAction());
        assertTrue(c.shouldOverrideUrlLoading(a.webView, AppTestSupport.request("https://other.org/p", true)));
        Intent tab = s.getNextStartedActivity();
        assertEquals("https://other.org/p", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        // Shifting right by 24 keeps the alpha byte of the toolbar colour, so 0xFF means the
        // colour is fully opaque.
        assertEquals(0xFF, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0) >>> 24);
        assertTrue(c.shouldOverrideUrlLoading(a.webView, AppTestSupport.request("https://acme.example.com/free-trial?x=1", true)));
        assertEquals("https://example.com/free-trial", s.getNextStartedActivity().getDataString());
    }

    // Rule: openExternalUrl's branches by scheme and host
    @Test
    public void externalUrlBranches() {
        MainActivity a = AppTestSupport.launch(null);
        ShadowActivity s = shadowOf(a);
        // Each row gives the URL, the expected action or "tab" for a custom tab, and a non-null
        // third entry when the BROWSABLE category is expected. "SMS:" shows that scheme matching
        // ignores case.
        String[][] cases = {
                {"SMS:123", Intent.ACTION_SENDTO, null}, {"smsto:123", Intent.ACTION_SENDTO, null},
                {"tel:123", Intent.ACTION_DIAL, null}, {"geo:1,2", Intent.ACTION_VIEW, null},
                {"whatsapp://send", Intent.ACTION_VIEW, null},
                {"https://wa.me/1", Intent.ACTION_VIEW, Intent.CATEGORY_BROWSABLE},
                {"https://api.whatsapp.com/send", Intent.ACTION_VIEW, Intent.CATEGORY_BROWSABLE},
                {"https://maps.google.com/?q=a", Intent.ACTION_VIEW, Intent.CATEGORY_BROWSABLE},
                {"https://www.google.com/maps/place", Intent.ACTION_VIEW, Intent.CATEGORY_BROWSABLE},
                {"http://www.google.com/search", "tab", null},
        };
        for (String[] k : cases) {
            a.openExternalUrl(Uri.parse(k[0]));
            Intent i = s.getNextStartedActivity();
            assertEquals(k[0], i.getDataString());
            assertEquals(k[0], k[1].equals("tab"), i.hasExtra("android.support.customtabs.extra.SESSION"));
            if (!k[1].equals("tab")) assertEquals(k[0], k[1], i.getAction());
            assertEquals(k[0], k[2] != null, i.hasCategory(Intent.CATEGORY_BROWSABLE));
        }
        // ftp and javascript URLs start nothing.
        a.openExternalUrl(Uri.parse("ftp://x.org/f"));
        a.openExternalUrl(Uri.parse("javascript:alert(1)"));
        assertNull(s.getNextStartedActivity());

        // intent: links lose their component and go only to browsable handlers
        a.openExternalUrl(Uri.parse("intent://scan/#Intent;scheme=zxing;component=com.x/.Secret;end"));
        Intent i = s.getNextStartedActivity();
        assertEquals("zxing://scan/", i.getDataString());
        assertNull(i.getComponent());
        assertTrue(i.hasCategory(Intent.CATEGORY_BROWSABLE));
        // with no handler, only an https fallback is followed, into a custom tab
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://f.org/a")), info);
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://f.org/a")), info);
        a.openExternalUrl(Uri.parse("intent://x#Intent;scheme=foo;S.browser_fallback_url=http%3A%2F%2Ff.org%2Fa;end"));
        // The http fallback is not followed. The https one opens as a custom tab.
        assertNull(s.getNextStartedActivity());
        a.openExternalUrl(Uri.parse("intent://x#Intent;scheme=foo;S.browser_fallback_url=https%3A%2F%2Ff.org%2Fa;end"));
        Intent fb = s.getNextStartedActivity();
        assertEquals("https://f.org/a", fb.getDataString());
        assertTrue(fb.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    // Back walks the page history, then finishes the activity
    @Test
    public void back() {
        MainActivity a = AppTestSupport.launch(null);
        // Two history entries allow one goBack.
        shadowOf(a.webView).pushEntryToHistory("https://example.com/dashboard");
        shadowOf(a.webView).pushEntryToHistory("https://example.com/orders");
        MainActivity.showProblem(a, "ssl", "t", "m");
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        // Going back also hides the problem panel.
        assertEquals(View.GONE, a.problemView.getVisibility());
        assertFalse(a.isFinishing());
        a.getOnBackPressedDispatcher().onBackPressed();
        // With nothing left to go back to, the next back press finishes the activity.
        assertTrue(a.isFinishing());
    }

    // openLogin resets the session; a lost renderer reloads; state survives a recreate
    @Test
    public void loginRendererAndState() {
        MainActivity a = AppTestSupport.launch("https://acme.example.com/orders");
        CookieManager cm = CookieManager.getInstance();
        cm.setCookie("https://example.com", "sid=1");
        a.openLogin();
        assertEquals("", a.prefs.getWorkspace());
        assertEquals("https://example.com/account/login", loaded(a));
        String cookies = cm.getCookie("https://example.com");
        // openLogin clears the workspace and existing cookies such as sid, and leaves the
        // kridha_app marker cookie set.
        assertTrue(cookies, cookies.contains("kridha_app=1.2.0") && !cookies.contains("sid"));

        WebView old = a.webView;
        RenderProcessGoneDetail d = new RenderProcessGoneDetail() {
            public boolean didCrash() { return true; }
            public int rendererPriorityAtExit() { return 0; }
        };
        // A renderer loss reported for a WebView other than the current one returns true but keeps
        // the current WebView.
        assertTrue(client(a).onRenderProcessGone(new WebView(a), d));
        assertSame(old, a.webView);
        shadowOf(old).pushEntryToHistory("https://example.com/orders/3");
        assertTrue(client(a).onRenderProcessGone(old, d));
        assertNotSame(old, a.webView);
        // For the current WebView, a new one replaces it and loads the last history URL.
        assertEquals("https://example.com/orders/3", loaded(a));
        WebViewClient c = client(a);
        // The client captured earlier still acts on a fresh WebView. Without history, it falls
        // back to the stored workspace's dashboard.
        a.webView = new WebView(a);
        a.prefs.setWorkspace("acme");
        assertTrue(c.onRenderProcessGone(a.webView, d));
        assertEquals("https://acme.example.com/dashboard", loaded(a));

        Bundle state = new Bundle();
        shadowOf(a.webView).pushEntryToHistory("https://example.com/orders/4");
        a.onSaveInstanceState(state);
        MainActivity b = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup(state).get();
        // The saved bundle restores the WebView's URL in a newly built activity.
        assertEquals("https://example.com/orders/4", b.webView.getUrl());
    }
}
