/*
 * Hosts MainActivity's WebView page lifecycle. Main-frame links that leave the configured server,
 * and the server's "/free-trial" path, are handed to openExternalUrl. When a page starts, the
 * progress bar is shown, and unless the activity's documentStartScriptAdded flag is set, a
 * JavaScript bridge is injected into server pages. When a page finishes, progress and swipe
 * refresh end, cookies are flushed, and the app restarts if the URL names a different workspace
 * from the stored one. Main-frame network, 404 and SSL failures go to MainActivity.showProblem,
 * and a lost renderer triggers a reload.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisanor.app.MainActivity;
import com.prisanor.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no state of its own: every flag, view and setting it reads or writes lives on the
 * activity, and each read of an unset activity property throws Kotlin's uninitialised-property
 * exception.
 */
public final class AppWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public AppWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true stops the WebView from loading the URL itself. Only main-frame requests are
     * checked, so subframe and resource loads always fall through to false and load normally.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        if (request.isForMainFrame()) {
            final String value = request.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(value, "toString(...)");
            ServerConfig server = activity.server;
            if (server == null) Intrinsics.throwUninitializedPropertyAccessException("server");
            // A main-frame link to any host that isServerUrl rejects opens outside the app, and
            // the WebView stays on its current page.
            if (!ServerNameValidator.isServerUrl(value, server)) {
                Uri it = request.getUrl();
                Intrinsics.checkNotNullExpressionValue(it, "getUrl(...)");
                activity.openExternalUrl(it);
                return true;
            }
            if (Intrinsics.areEqual(request.getUrl().getPath(), "/free-trial")) {
                ServerConfig trialServer = activity.server;
                if (trialServer == null) Intrinsics.throwUninitializedPropertyAccessException("server");
                // The external URL is rebuilt from baseUrl(null) plus "/free-trial", so any query
                // string on the clicked link is not carried over.
                activity.openExternalUrl(Uri.parse(trialServer.baseUrl(null) + "/free-trial"));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Intrinsics.checkNotNullParameter(view, "view");
        ProgressBar p = activity.progress;
        if (p == null) Intrinsics.throwUninitializedPropertyAccessException("progress");
        // The bar is reset to 5 and made visible on every page start; onPageFinished hides it
        // again.
        p.setProgress(5);
        ProgressBar p2 = activity.progress;
        if (p2 == null) Intrinsics.throwUninitializedPropertyAccessException("progress");
        p2.setVisibility(View.VISIBLE);
        // While the activity's flag is true, the inline injection below is skipped for every page.
        if (!activity.documentStartScriptAdded) {
            ServerConfig server = activity.server;
            if (server == null) Intrinsics.throwUninitializedPropertyAccessException("server");
            if (ServerNameValidator.isServerUrl(url, server)) {
                // The script returns at once if window.KridhaApp already exists, so running it
                // twice on a page has no effect. Requests are JSON messages over
                // window.KridhaNative, each matched to its reply by id. locate times out after
                // 90000 ms, while scan and dictate pass 0, which is falsy, so they wait
                // indefinitely. Downloads are fetched with credentials and sent as base64 "dl"
                // chunks. "top" messages are posted only when the scrolled-to-top-and-no-overlay
                // state changes.
                String script = "\n(function () {\n  if (window.KridhaApp) return;\n  var root = document.documentElement;\n  if (root) root.classList.add('in-app');\n  var seq = 0, waiting = {}, hooked = false;\n  function bridge() {\n    var b = window.KridhaNative;\n    if (b && !hooked) {\n      hooked = true;\n      b.onmessage = function (e) {\n        var m; try { m = JSON.parse(e.data); } catch (x) { return; }\n        var w = m && waiting[m.id];\n        if (w) { delete waiting[m.id]; w(m); }\n      };\n    }\n    return b;\n  }\n  function send(msg) { var b = bridge(); if (!b) return false; b.postMessage(JSON.stringify(msg)); return true; }\n  function call(type, extra, ms) {\n    return new Promise(function (resolve) {\n      var id = ++seq;\n      var msg = { id: id, type: type };\n      if (extra) for (var k in extra) msg[k] = extra[k];\n      waiting[id] = resolve;\n      if (!send(msg)) { delete waiting[id]; resolve({ error: 'unavailable' }); return; }\n      if (ms) setTimeout(function () { if (waiting[id]) { delete waiting[id]; resolve({ error: 'timeout' }); } }, ms);\n    });\n  }\n  function download(url, name, mime) {\n    var id = 'd' + Date.now().toString(36) + Math.random().toString(36).slice(2, 7);\n    send({ type: 'dl', phase: 'start', id: id, name: name || '', mime: mime || '' });\n    fetch(url, { credentials: 'include' }).then(function (r) {\n      if (!r.ok) throw new Error('HTTP ' + r.status);\n      return r.blob();\n    }).then(function (blob) {\n      var size = blob.size, CH = 196608, off = 0;\n      if (blob.type) send({ type: 'dl', phase: 'type', id: id, mime: blob.type });\n      (function next() {\n        if (off >= size) { send({ type: 'dl', phase: 'end', id: id, size: size }); return; }\n        var fr = new FileReader();\n        fr.onload = function () { var s = String(fr.result); send({ type: 'dl', phase: 'chunk', id: id, data: s.slice(s.indexOf(',') + 1) }); next(); };\n        fr.onerror = function () { send({ type: 'dl', phase: 'fail', id: id, error: 'read' }); };\n        fr.readAsDataURL(blob.slice(off, off + CH));\n        off += CH;\n      })();\n    }).catch(function (e) { send({ type: 'dl', phase: 'fail', id: id, error: String((e && e.message) || e) }); });\n  }\n  var app = Object.freeze({\n    version: '@VERSION@', platform: 'android',\n    locate: function () { return call('locate', null, 90000); },\n    scan: function () { return call('scan', null, 0); },\n    dictate: function (lang) { return call('dictate', { lang: lang || '' }, 0); },\n    print: function () { send({ type: 'print' }); },\n    settings: function () { send({ type: 'settings' }); }\n  });\n  try { Object.defineProperty(window, 'KridhaApp', { value: app, writable: false, configurable: false }); } catch (x) { window.KridhaApp = app; }\n  try { Object.defineProperty(window, '__kridhaDownload', { value: download, writable: false, configurable: false }); } catch (x) { }\n  try { window.print = function () { send({ type: 'print' }); }; } catch (x) { }\n  var last = null;\n  function report() {\n    var open = document.querySelector('.modal.show, .offcanvas.show, .dropdown-menu.show, .geo-sheet:not([hidden]), .geo-veil:not([hidden])');\n    var top = (window.scrollY || 0) <= 0 && !open;\n    if (top !== last) { last = top; send({ type: 'top', top: top }); }\n  }\n  window.addEventListener('scroll', report, { passive: true });\n  ['shown.bs.modal', 'hidden.bs.modal', 'shown.bs.offcanvas', 'hidden.bs.offcanvas', 'shown.bs.dropdown', 'hidden.bs.dropdown']\n    .forEach(function (ev) { document.addEventListener(ev, function () { setTimeout(report, 50); }); });\n  document.addEventListener('click', function () { setTimeout(report, 400); }, true);\n  document.addEventListener('DOMContentLoaded', function () {\n    report();\n    var out = document.querySelector('.topbar form[action=\"/account/logout\"]');\n    if (out && !document.getElementById('kridhaAppSettings')) {\n      var a = document.createElement('button');\n      a.type = 'button'; a.id = 'kridhaAppSettings'; a.className = 'dropdown-item small';\n      var i = document.createElement('i'); i.className = 'bi bi-phone me-2'; i.setAttribute('aria-hidden', 'true');\n      a.appendChild(i);\n      a.appendChild(document.createTextNode(root.lang === 'ar' ? '\u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642' : 'App settings'));\n      a.addEventListener('click', function () { send({ type: 'settings' }); });\n      out.parentNode.insertBefore(a, out);\n    }\n  });\n})();\n";
                // Single quotes are stripped from the version because it is substituted inside a
                // single-quoted JavaScript string literal, where a quote would end the literal
                // early.
                String replace = StringChecks.replace(script, "@VERSION@", StringChecks.replace("1.2.0", "'", ""));
                // The null callback discards the script's result.
                view.evaluateJavascript(replace, null);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        ProgressBar p = activity.progress;
        if (p == null) Intrinsics.throwUninitializedPropertyAccessException("progress");
        p.setVisibility(View.GONE);
        SwipeRefreshLayout s = activity.swipeRefresh;
        if (s == null) Intrinsics.throwUninitializedPropertyAccessException("swipe");
        s.setRefreshing(false);
        // Cookies are written to storage before the workspace check below, which may restart the
        // app.
        CookieManager.getInstance().flush();

        // The problem view is hidden only when no problem state is recorded and the page is on the
        // server, so an error screen shown by the handlers below stays up through this finish.
        if (activity.problemState == null) {
            ServerConfig currentServer = activity.server;
            if (currentServer == null) Intrinsics.throwUninitializedPropertyAccessException("server");
            if (ServerNameValidator.isServerUrl(url, currentServer)) {
                View pv = activity.problemView;
                if (pv == null) Intrinsics.throwUninitializedPropertyAccessException("problem");
                pv.setVisibility(View.GONE);
            }
        }

        ServerConfig server = activity.server;
        if (server == null) Intrinsics.throwUninitializedPropertyAccessException("server");
        // Off-server pages and URLs that name no workspace leave the stored workspace unchanged.
        if (!ServerNameValidator.isServerUrl(url, server)) return;
        ServerConfig landedServer = activity.server;
        if (landedServer == null) Intrinsics.throwUninitializedPropertyAccessException("server");
        final String landed = ServerNameValidator.normalizedUrl(url, landedServer);
        if (landed == null) return;
        AppPrefs stored = activity.prefs;
        if (stored == null) Intrinsics.throwUninitializedPropertyAccessException("prefs");
        // Restart only when the landed workspace differs from the stored one. It is stored before
        // restarting, so the next finish in the same workspace returns here without a restart.
        if (Intrinsics.areEqual(landed, stored.getWorkspace())) return;
        AppPrefs p2 = activity.prefs;
        if (p2 == null) Intrinsics.throwUninitializedPropertyAccessException("prefs");
        p2.setWorkspace(landed);
        AppRestarter.restart(activity);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(error, "error");
        // Failures of images, scripts or subframes are ignored; only a failed top-level page shows
        // the offline screen.
        if (!request.isForMainFrame()) return;
        String failedUrl = request.getUrl().toString();
        // The failed URL is kept on the activity before the problem screen is shown.
        activity.pendingUrl = failedUrl;
        String title = activity.getString(R.string.problem_offline_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String text = activity.getString(R.string.problem_offline_text);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        MainActivity.showProblem(activity, "offline", title, text);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        // Only a main-frame 404 qualifies, so a 500 on "/" is ignored here.
        if (!request.isForMainFrame() || response.getStatusCode() != 404) return;
        // Only these three paths produce the not-found screen. For example, a 404 on "/reports" is
        // left for the page itself to display.
        if (!ArraySets.setOf(new String[]{"/dashboard", "/account/login", "/"}).contains(request.getUrl().getPath())) return;
        String title = activity.getString(R.string.problem_notfound_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String requestHost = request.getUrl().getHost();
        // A URL without a host is formatted as an empty string, so the message resource still
        // receives an argument.
        String host = requestHost == null ? "" : requestHost;
        String text = activity.getString(R.string.problem_notfound_text, host);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        MainActivity.showProblem(activity, "notfound", title, text);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(error, "error");
        // Every SSL error is cancelled with no proceed path, which aborts the load before the
        // problem screen is shown.
        handler.cancel();
        String title = activity.getString(R.string.problem_ssl_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String text = activity.getString(R.string.problem_ssl_text);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        MainActivity.showProblem(activity, "ssl", title, text);
    }

    /**
     * Returning true tells the system the crash is handled, so the app process is not killed.
     * Renderer loss in any WebView other than the activity's own is absorbed without a reload.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(detail, "detail");
        WebView w = activity.webView;
        if (w == null) Intrinsics.throwUninitializedPropertyAccessException("web");
        if (view != w) return true;
        // getUrl can return null, for example when the renderer dies before any page has
        // committed.
        String reloadUrl = view.getUrl();
        // With no current URL, the reload falls back to the dashboard of the stored workspace.
        if (reloadUrl == null) {
            ServerConfig server = activity.server;
            if (server == null) Intrinsics.throwUninitializedPropertyAccessException("server");
            AppPrefs prefs = activity.prefs;
            if (prefs == null) Intrinsics.throwUninitializedPropertyAccessException("prefs");
            // Builds the workspace's base URL plus "/dashboard", using whatever workspace is
            // currently stored in prefs.
            reloadUrl = StringConcat.concat(server.baseUrl(prefs.getWorkspace()), "/dashboard");
        }
        activity.loadInWebView(reloadUrl);
        return true;
    }
}
