/*
 * Runs the main screen: a WebView showing the configured server's pages, with native services the
 * page can call through a message bridge. onCreate reads prefs into `server`, wires the views,
 * builds the WebView and loads a restored, deep-linked or dashboard URL. The page's script posts
 * JSON to handleBridgeMessage, which dispatches by `type` to location, downloads, scanning,
 * printing, dictation and settings, and answers through replyToMessage or a BridgeReply.
 * Navigation away from the server goes through openExternalUrl and openIntentUrl. Load failures
 * show the problem panel (showProblem / hideProblem), and refreshPage, onNewIntent and
 * loadInWebView all reload from `server` and `prefs`, which must be set first.
 */
package com.prisanor.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.io.File;
import java.util.Locale;
import java.util.Set;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.json.JSONObject;

import unnamed.AccessibilityTimeouts;
import unnamed.Action;
import unnamed.ActionClickListener;
import unnamed.ActionWrapper;
import unnamed.ActivityCallbacks;
import unnamed.AlertDialogBuilder;
import unnamed.AlertParams;
import unnamed.AppPrefs;
import unnamed.AppWebViewClient;
import unnamed.ArraySets;
import unnamed.BackCallback;
import unnamed.BarCallback;
import unnamed.BarManager;
import unnamed.BarRecord;
import unnamed.BaseActivity;
import unnamed.BoundaryProxy;
import unnamed.BridgeReply;
import unnamed.ChooserCallback;
import unnamed.CodeScanner;
import unnamed.CompatWrapper;
import unnamed.ConverterHolder;
import unnamed.CookiesClearedCallback;
import unnamed.CustomTabBuilder;
import unnamed.DecorViewHolder;
import unnamed.DownloadCallbackRef;
import unnamed.DownloadReceiver;
import unnamed.DownloadTask;
import unnamed.ErrorReply;
import unnamed.ErrorResult;
import unnamed.ExecutorFailureListener;
import unnamed.FeatureCheck;
import unnamed.FileChooserHolder;
import unnamed.InsetsController;
import unnamed.InsetsControllerApi30;
import unnamed.InsetsControllerApi35;
import unnamed.InsetsControllerLegacy;
import unnamed.InsetsPaddingListener;
import unnamed.IntentWithOptions;
import unnamed.ListenerAdapter;
import unnamed.LocationHelper;
import unnamed.MainThreadExecutor;
import unnamed.MainWebChromeClient;
import unnamed.MessageBar;
import unnamed.MessageListenerAdapter;
import unnamed.NdefTagReader;
import unnamed.NoOpCompatWrapper;
import unnamed.OnlineCallback;
import unnamed.PageDownloadListener;
import unnamed.PendingCallback;
import unnamed.Preconditions;
import unnamed.ProblemBackground;
import unnamed.ProblemClickListener;
import unnamed.ReplyChannel;
import unnamed.ReplyProxyHolder;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.Results;
import unnamed.ScanListener;
import unnamed.ScanTask;
import unnamed.ScannerOptions;
import unnamed.ServerConfig;
import unnamed.ServerNameValidator;
import unnamed.SettingsItemListener;
import unnamed.SplashInstallerApi31;
import unnamed.StringChecks;
import unnamed.StringConcat;
import unnamed.StringUtils;
import unnamed.TaskExecutors;
import unnamed.ViewInsets;
import unnamed.WebFeatures;
import unnamed.WebViewAdapter;
import unnamed.WebViewSupport;
import unnamed.WebkitGlue;
import unnamed.WindowEdges;
import unnamed.WorkspaceSync;

/**
 * Most view and helper fields are assigned in onCreate and read through null checks that report
 * the field's name, so a method called before onCreate fails fast rather than working on
 * half-built state.
 */
public final class MainActivity extends BaseActivity {

    public static final int NO_FLAGS = 0x0;
    public AppPrefs prefs;
    public ServerConfig server;
    public ViewGroup root;
    public ViewGroup webHolder;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progress;
    public View problemView;
    /**
     * Null while no problem is shown. Otherwise it holds the state passed to showProblem, such as
     * "offline". refreshPage reads it to decide whether pendingUrl may be retried.
     */
    public String problemState;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public NfcAdapter nfcAdapter;
    /**
     * elapsedRealtime of the last reload refreshPage let through. Used for its three-second
     * debounce.
     */
    public long lastReloadTime;
    /**
     * Registered only while offline and only once: showProblem skips registration when this is
     * already set. onDestroy unregisters it.
     */
    public OnlineCallback networkCallback;
    public LocationHelper geoController;
    public FileChooserHolder permissionGate;
    public DownloadReceiver downloads;
    /**
     * URL to retry on the next refreshPage. It is used only while a problem is shown, and
     * refreshPage clears it on every accepted call.
     */
    public String pendingUrl;
    public PendingCallback pendingRequest;
    /**
     * Reply for the one dictation the speech launcher may have open. A new dictate request first
     * answers the old one with null.
     */
    public BridgeReply dictateCallback;

    /**
     * True only when this WebView got the document-start script. createWebView resets it for each
     * new view.
     */
    public boolean documentStartScriptAdded;

    /**
     * Whether the page last reported being scrolled to the top with no overlay open. It starts
     * true, and the bridge's "top" message updates it.
     */
    public boolean atTop = true;

    /**
     * Both launchers are created at construction with activity-bound callbacks. speechLauncher
     * serves the "dictate" bridge message.
     */
    public final ResultLauncher speechLauncher = registerLauncher(new ActivityCallbacks(this, 0), new ResultContract(2));
    public final ResultLauncher capturePermissionLauncher = registerLauncher(new ActivityCallbacks(this, 2), new ResultContract(0));

    public MainActivity() {
        super();
    }

    /**
     * Static so callers holding only the activity can raise the panel. It stores the state, fills
     * title and text, hides the progress bar, stops the swipe spinner, and for "offline" starts
     * watching for the network to come back.
     */
    public static final void showProblem(MainActivity activity, String state, String title, String message) {
        activity.problemState = state;
        ((TextView) activity.findViewById(R.id.problemTitle)).setText(title);
        ((TextView) activity.findViewById(R.id.problemText)).setText(message);
        View switchButton = activity.findViewById(R.id.problemSwitch);
        Preconditions.checkValue(switchButton, "findViewById(...)");
        // The switch button is hidden only for the "offline" state.
        switchButton.setVisibility(state.equals("offline") ? View.GONE : View.VISIBLE);
        // Each Preconditions.throwUninitialized call names the unset field. The throw null after
        // it ends that path even if the helper returns.
        View view = activity.problemView;
        if (view == null) {
            Preconditions.throwUninitialized("problem");
            throw null;
        }
        view.setVisibility(View.VISIBLE);
        View view2 = activity.progress;
        if (view2 == null) {
            Preconditions.throwUninitialized("progress");
            throw null;
        }
        view2.setVisibility(View.GONE);
        SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefresh;
        if (swipeRefreshLayout == null) {
            Preconditions.throwUninitialized("swipe");
            throw null;
        }
        // Stops any pull-to-refresh spinner so it doesn't keep turning over the panel.
        swipeRefreshLayout.setRefreshing(false);
        // While offline, watch for the network coming back
        if (state.equals("offline") && activity.networkCallback == null) {
            // A missing ConnectivityManager or a failed registration leaves networkCallback null,
            // so a later offline showProblem tries again.
            ConnectivityManager connectivityManager = activity.getSystemService(ConnectivityManager.class);
            if (connectivityManager != null) {
                OnlineCallback onlineCallback = new OnlineCallback(activity);
                try {
                    connectivityManager.registerDefaultNetworkCallback(onlineCallback);
                    // Assigned only after registration succeeds, so onDestroy never unregisters a
                    // callback that was never registered.
                    activity.networkCallback = onlineCallback;
                } catch (Throwable unused) {
                }
            }
        }
    }

    /**
     * Replies only to requests that carry an "id". The page's bridge matches each reply to its
     * waiting promise by that id, so a reply without one could not be delivered.
     */
    public static final void replyToMessage(JSONObject request, ReplyProxyHolder replyHolder, JSONObject reply) {
        if (request.has("id")) {
            try {
                // Copies the request id onto the reply: a request {"id":7,"type":"locate"} gives a
                // reply with "id":7. optInt turns a non-numeric id into 0.
                String replyText = reply.put("id", request.optInt("id")).toString();
                // Without web message listener support the post is skipped, and every failure here
                // is swallowed, so the page's promise simply waits, or times out if it set a
                // limit.
                if (WebFeatures.WEB_MESSAGE_LISTENER.isSupported()) {
                    replyHolder.proxy.postMessage(replyText);
                } else {
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Routes a URL the app won't show itself to the matching system action. Any
     * ActivityNotFoundException is caught below, and other exceptions propagate.
     */
    public final void openExternalUrl(Uri uri) {
        try {
            String scheme = uri.getScheme();
            if (scheme != null) {
                // Lowercasing lets "HTTPS" or "Mailto" match the cases below.
                scheme = scheme.toLowerCase(Locale.ROOT);
                Preconditions.checkValue(scheme, "toLowerCase(...)");
            }
            if (scheme != null) {
                // mailto/sms/smsto open a compose screen, geo and the messaging scheme open a
                // viewer, tel opens the dialer without calling, and intent: URLs go to
                // openIntentUrl.
                switch (scheme) {
                    case "mailto":
                    case "sms":
                    case "smsto":
                        startActivity(new Intent("android.intent.action.SENDTO", uri));
                        return;
                    case "geo":
                    case "whatsapp":
                        startActivity(new Intent("android.intent.action.VIEW", uri));
                        return;
                    case "tel":
                        startActivity(new Intent("android.intent.action.DIAL", uri));
                        return;
                    // http and https fall through to the host checks after the switch.
                    case "https":
                        break;
                    case "intent":
                        String uriString = uri.toString();
                        Preconditions.checkValue(uriString, "toString(...)");
                        openIntentUrl(uriString);
                        return;
                    case "http":
                        break;
                    // Any other scheme, such as javascript: or file:, is dropped silently.
                    default:
                        return;
                }
                String host = uri.getHost();
                if (host != null) {
                    host = host.toLowerCase(Locale.ROOT);
                    Preconditions.checkValue(host, "toLowerCase(...)");
                }
                // A missing host becomes "", which matches none of the host checks, so the URL
                // opens in a custom tab.
                if (host == null) {
                    host = "";
                }
                String path;
                // These messaging and map hosts, including any *google.com host whose path starts
                // with /maps, open through a BROWSABLE VIEW intent so an installed app can claim
                // them instead of the custom tab.
                if (host.equals("wa.me") || host.equals("api.whatsapp.com") || host.equals("maps.google.com") || (StringChecks.endsWith(host, "google.com") && (path = uri.getPath()) != null && StringChecks.startsWith(path, "/maps"))) {
                    startActivity(new Intent("android.intent.action.VIEW", uri).addCategory("android.intent.category.BROWSABLE"));
                    return;
                }
                // Forces full alpha on the toolbar color: 0x00336699 becomes 0xFF336699.
                int toolbarColor = 0xFF000000 | getColor(R.color.kridha_topbar);
                CustomTabBuilder builder = new CustomTabBuilder();
                // A value of 1 asks the custom tab to show the page title in its toolbar.
                builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                Bundle bundle = new Bundle();
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                builder.colorParams = bundle;
                // The built intent carries the custom-tab extras, and its options bundle goes to
                // startActivity along with it.
                IntentWithOptions customTab = builder.build();
                Intent intent = customTab.intent;
                intent.setData(uri);
                startActivity(intent, customTab.options);
                return;
            }
        } catch (ActivityNotFoundException e) {
            // If no app handles the custom tab, an https URL gets one more try with a plain VIEW
            // intent. Other schemes are dropped.
            if (Preconditions.areEqual(uri.getScheme(), "https")) {
                try {
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Throwable unused2) {
                }
            }
        }
    }

    /**
     * Logs out on the app side: it starts clearing all cookies, forgets the stored workspace,
     * re-reads the server and opens the login page.
     */
    public final void openLogin() {
        // removeAllCookies works asynchronously and reports completion to the callback. The code
        // below does not wait for it.
        CookieManager.getInstance().removeAllCookies(new CookiesClearedCallback(this, 0));
        AppPrefs appPrefs = this.prefs;
        if (appPrefs == null) {
            Preconditions.throwUninitialized("prefs");
            throw null;
        }
        // An empty workspace, unlike null, makes onCreate skip deriving a workspace from the
        // launch link next time.
        appPrefs.setWorkspace("");
        if (this.prefs == null) {
            Preconditions.throwUninitialized("prefs");
            throw null;
        }
        // Re-read because the current server can depend on the workspace just cleared.
        this.server = AppPrefs.currentServer();
        WorkspaceSync.sync(this);
        ServerConfig serverConfig = this.server;
        if (serverConfig == null) {
            Preconditions.throwUninitialized("server");
            throw null;
        }
        // baseUrl("") builds the server root without a workspace, then appends the login path.
        loadInWebView(serverConfig.baseUrl("") + "/account/login");
    }

    /**
     * Replaces the WebView with a fresh one instead of reusing it, so history, page state and
     * clients from the old page don't carry over. The new view then loads the URL.
     */
    public final void loadInWebView(String url) {
        WebView webView = this.webView;
        if (webView == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }
        ViewGroup viewGroup = this.webHolder;
        if (viewGroup == null) {
            Preconditions.throwUninitialized("holder");
            throw null;
        }
        // The old view leaves the holder before it stops and is destroyed, and its chrome client
        // is detached first so no late callbacks reach this activity.
        viewGroup.removeView(webView);
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.destroy();
        // createWebView reads `server` for the bridge origins, so `server` must already be
        // current.
        WebView createdWebView = createWebView();
        this.webView = createdWebView;
        ViewGroup viewGroup2 = this.webHolder;
        if (viewGroup2 == null) {
            Preconditions.throwUninitialized("holder");
            throw null;
        }
        viewGroup2.addView(createdWebView);
        // Any problem panel is hidden before the new load, so it doesn't cover the fresh page.
        hideProblem();
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.loadUrl(url);
        } else {
            Preconditions.throwUninitialized("web");
            throw null;
        }
    }

    /**
     * Serves pull-to-refresh and the retry button. The first choice is a pending server URL while
     * a problem is shown, then a reload of the current server page, and otherwise the workspace
     * dashboard.
     */
    public final void refreshPage() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Calls within three seconds of the last accepted one are ignored: after one at 10000 ms,
        // a call at 12000 ms returns and one at 13000 ms goes through.
        if (elapsedRealtime - this.lastReloadTime < 3000) {
            return;
        }
        this.lastReloadTime = elapsedRealtime;
        String retryUrl = this.pendingUrl;
        // pendingUrl is retried only while a problem is shown and only if it points at the
        // configured server. Any other URL is discarded.
        if (retryUrl != null && this.problemState != null) {
            ServerConfig serverConfig = this.server;
            if (serverConfig == null) {
                Preconditions.throwUninitialized("server");
                throw null;
            }
            if (!ServerNameValidator.isServerUrl(retryUrl, serverConfig)) {
                retryUrl = null;
            }
        } else {
            retryUrl = null;
        }
        // The pending URL is used at most once, whether it was retried or discarded.
        this.pendingUrl = null;
        hideProblem();
        WebView webView = this.webView;
        if (webView == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }
        // The current URL is read after hideProblem, before any new load replaces it.
        String url = webView.getUrl();
        if (retryUrl != null) {
            WebView webView2 = this.webView;
            if (webView2 != null) {
                webView2.loadUrl(retryUrl);
                return;
            } else {
                Preconditions.throwUninitialized("web");
                throw null;
            }
        }
        // A current page that is empty, about:blank or off-server is not reloaded, which prevents
        // a loop on a blank error page.
        if (url != null && url.length() != 0 && !url.equals("about:blank")) {
            ServerConfig serverConfig2 = this.server;
            if (serverConfig2 == null) {
                Preconditions.throwUninitialized("server");
                throw null;
            }
            if (ServerNameValidator.isServerUrl(url, serverConfig2)) {
                WebView webView3 = this.webView;
                if (webView3 != null) {
                    webView3.reload();
                    return;
                } else {
                    Preconditions.throwUninitialized("web");
                    throw null;
                }
            }
        }
        // Fallback: the dashboard of the stored workspace on the configured server.
        WebView webView4 = this.webView;
        if (webView4 == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }
        ServerConfig serverConfig3 = this.server;
        if (serverConfig3 == null) {
            Preconditions.throwUninitialized("server");
            throw null;
        }
        AppPrefs appPrefs = this.prefs;
        if (appPrefs != null) {
            webView4.loadUrl(serverConfig3.baseUrl(appPrefs.getWorkspace()) + "/dashboard");
        } else {
            Preconditions.throwUninitialized("prefs");
            throw null;
        }
    }

    /**
     * Builds and queues a Material message bar under root's nearest CoordinatorLayout or content
     * frame, with one text action that runs onAction.
     */
    public final void showSnackbar(String message, int actionText, Action onAction) {
        View view = this.root;
        if (view == null) {
            Preconditions.throwUninitialized("root");
            throw null;
        }

        // Walk up to a CoordinatorLayout, or the content frame, to host the bar
        ViewGroup viewGroup = null;
        View current = view;
        // Walking up from root: a CoordinatorLayout or the android.R.id.content frame ends the
        // search at once, while any other FrameLayout is remembered in case neither turns up.
        do {
            if (current instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) current;
                break;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup) current;
                    break;
                }
                // A FrameLayout that is not the content frame is kept only as a fallback, and a
                // higher one replaces it.
                viewGroup = (ViewGroup) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        } while (current != null);

        // Reached only when no FrameLayout or CoordinatorLayout lies between root and the top of
        // the tree.
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray attributes = context.obtainStyledAttributes(MessageBar.ATTRS);
        // Both theme attributes must resolve (not -1) for the Material layout to be chosen.
        // Otherwise the older design layout is inflated.
        int resourceId = attributes.getResourceId(0, -1);
        int resourceId2 = attributes.getResourceId(1, -1);
        attributes.recycle();
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
        MessageBar bar = new MessageBar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
        ((SnackbarContentLayout) bar.view.getChildAt(0)).getMessageView().setText(message);
        // Wraps onAction so the click listener below can invoke it.
        ActionWrapper actionWrapper = new ActionWrapper(2, onAction);
        CharSequence text = context.getText(actionText);
        Button actionView = ((SnackbarContentLayout) bar.view.getChildAt(0)).getActionView();
        // An empty action label hides the button and clears hasAction, which also changes the
        // timeout computed below.
        if (TextUtils.isEmpty(text)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            bar.hasAction = false;
        } else {
            bar.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(new ActionClickListener(bar, actionWrapper));
        }
        // BarManager keeps one shown record and one queued record, all guarded by its lock.
        BarManager manager = BarManager.getInstance();
        AccessibilityManager accessibilityManager = bar.accessibilityManager;
        // From API 29 the accessibility service picks the timeout, for icons and text plus controls
        // when there is an action. Below 29, an action under touch exploration gets -2
        // (indefinite), and everything else gets 0.
        int duration = Build.VERSION.SDK_INT >= 29 ? AccessibilityTimeouts.recommendedTimeout(accessibilityManager, (bar.hasAction ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0) | AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT) : (bar.hasAction && accessibilityManager.isTouchExplorationEnabled()) ? -2 : 0;
        // The callback identifies this bar to the manager when it checks the current and queued
        // records.
        BarCallback barCallback = bar.callback;
        synchronized (manager.lock) {
            // If this bar is already the one shown, only its duration changes, and its timeout is
            // rescheduled from now.
            if (manager.isCurrent(barCallback)) {
                BarRecord currentRecord = manager.current;
                currentRecord.duration = duration;
                manager.handler.removeCallbacksAndMessages(currentRecord);
                manager.scheduleTimeout(manager.current);
                return;
            }
            // A bar that is already queued keeps its place with the new duration. Otherwise a new
            // record replaces whatever was queued.
            BarRecord nextRecord = manager.next;
            if (nextRecord != null && nextRecord.callback.get() == barCallback) {
                manager.next.duration = duration;
            } else {
                manager.next = new BarRecord(duration, barCallback);
            }
            BarRecord shownRecord = manager.current;
            // Cancelling the shown bar with code 4 lets the queued one follow it. Only when
            // nothing is shown, or the cancel fails, is the queued bar shown at once.
            if (shownRecord == null || !manager.cancel(shownRecord, 4)) {
                manager.current = null;
                manager.showNext();
            }
        }
    }

    /**
     * Reports a finished page download: a saved file gets a bar whose action opens it in another
     * app, and a failure gets a toast.
     */
    public final void onDownload(DownloadReceiver.Outcome outcome) {
        if (!outcome.ok) {
            showToast(getString(R.string.dl_failed));
            return;
        }
        // The bar's action tries to open the saved file. If that fails, a toast repeats the saved
        // message.
        showSnackbar(getString(R.string.dl_saved, outcome.name), R.string.dl_open, () -> {
            try {
                // The read-grant flag lets the receiving app open the content URI without a
                // permission of its own.
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(outcome.uri, outcome.mime).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (ActivityNotFoundException e) {
                // No app opens this type; the file stays saved.
                showToast(getString(R.string.dl_saved, outcome.name));
            }
        });
    }

    /**
     * Short-duration toast shown from this activity's context.
     */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Order matters here: splash before super, prefs and server before any WebView work, views
     * before the helpers that use them, and cookies before the first load.
     */
    @Override
    public void onCreate(Bundle bundle) {
        (Build.VERSION.SDK_INT >= 31 ? new SplashInstallerApi31(this) : new CompatWrapper(20, this)).install();
        // The splash handler is installed before super.onCreate so it can take over the launch
        // window before the content is set.
        super.onCreate(bundle);
        this.prefs = new AppPrefs(this);
        if (this.prefs == null) {
            Preconditions.throwUninitialized("prefs");
            throw null;
        }
        // A workspace is derived from the launch link only while none is stored. Once set, even to
        // "", later launch links don't change it.
        if (this.prefs.getWorkspace() == null) {
            AppPrefs appPrefs = this.prefs;
            if (appPrefs == null) {
                Preconditions.throwUninitialized("prefs");
                throw null;
            }
            Intent launchIntent = getIntent();
            String dataString = launchIntent != null ? launchIntent.getDataString() : null;
            if (this.prefs == null) {
                Preconditions.throwUninitialized("prefs");
                throw null;
            }
            // workspaceFrom checks the launch URL against the current server. A null result is
            // stored as "", so this branch runs only once.
            String workspace = ServerNameValidator.workspaceFrom(dataString, AppPrefs.currentServer());
            if (workspace == null) {
                workspace = "";
            }
            appPrefs.setWorkspace(workspace);
        }
        if (this.prefs == null) {
            Preconditions.throwUninitialized("prefs");
            throw null;
        }
        // Read after the workspace is settled, because every URL built later comes from this
        // config.
        this.server = AppPrefs.currentServer();
        // Content is drawn behind the system bars, and the insets listener below pads root back
        // clear of them.
        WindowEdges.fitSystemWindows(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        DecorViewHolder decorHolder = new DecorViewHolder(decorView);
        // The insets controller is picked by API level: 35, 30 to 34, and a legacy one below 30.
        InsetsController insetsController = Build.VERSION.SDK_INT >= 35 ? new InsetsControllerApi35(window, decorHolder) : Build.VERSION.SDK_INT >= 30 ? new InsetsControllerApi30(window, decorHolder) : new InsetsControllerLegacy(window, decorHolder);
        // Light-appearance bars draw dark icons over the light content behind them.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
        setContentView(R.layout.activity_main);

        View rootView = findViewById(R.id.root);
        Preconditions.checkValue(rootView, "findViewById(...)");
        this.root = (ViewGroup) rootView;
        View holderView = findViewById(R.id.webHolder);
        Preconditions.checkValue(holderView, "findViewById(...)");
        this.webHolder = (ViewGroup) holderView;
        View swipeView = findViewById(R.id.swipe);
        Preconditions.checkValue(swipeView, "findViewById(...)");
        this.swipeRefresh = (SwipeRefreshLayout) swipeView;
        View progressView = findViewById(R.id.progress);
        Preconditions.checkValue(progressView, "findViewById(...)");
        this.progress = (ProgressBar) progressView;
        View problem = findViewById(R.id.problem);
        Preconditions.checkValue(problem, "findViewById(...)");
        this.problemView = problem;

        // The problem panel gets a background drawable made in code instead of one from the
        // layout.
        problem.setBackground(new ProblemBackground());

        ViewGroup viewGroup = this.root;
        if (viewGroup == null) {
            Preconditions.throwUninitialized("root");
            throw null;
        }
        // Applies the window insets as padding on root, so content drawn behind the bars stays
        // reachable.
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(2);
        ViewInsets.setOnApplyListener(viewGroup, insetsListener);
        // Null on devices without NFC. onPause and onResume check for that before using reader
        // mode.
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        AppPrefs appPrefs = this.prefs;
        if (appPrefs == null) {
            Preconditions.throwUninitialized("prefs");
            throw null;
        }
        // Location requests from the bridge go through this helper, which also checks the location
        // permission.
        this.geoController = new LocationHelper(this, appPrefs);

        this.permissionGate = new FileChooserHolder(this, new ChooserCallback(this, 1));

        // Download results come back to onDownload through a callback reference that names it.
        this.downloads = new DownloadReceiver(this, new DownloadCallbackRef(this, MainActivity.class, "onDownload", "onDownload(Lcom/prisanor/app/DownloadSink$Outcome;)V"));

        // Drop camera captures older than six hours
        File cacheDir = getCacheDir();
        // listFiles gives null when the camera folder doesn't exist yet, and then nothing is
        // deleted.
        File[] listFiles = new File(cacheDir, "camera").listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                // The limit is 21600000 ms, six hours. A capture from seven hours ago is deleted.
                // A file whose timestamp reads as 0 counts as very old.
                if (System.currentTimeMillis() - file.lastModified() > 21600000) {
                    file.delete();
                }
            }
        }

        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout == null) {
            Preconditions.throwUninitialized("swipe");
            throw null;
        }
        // The pull-to-refresh spinner cycles through these three colors.
        swipeRefreshLayout.setColorSchemeResources(R.color.rich_violet, R.color.rich_teal, R.color.rich_rose);

        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefresh;
        if (swipeRefreshLayout2 == null) {
            Preconditions.throwUninitialized("swipe");
            throw null;
        }
        // This callback decides whether the content can still scroll up, which controls when
        // pull-to-refresh may start.
        swipeRefreshLayout2.setOnChildScrollUpCallback(new ActivityCallbacks(this, 3));

        SwipeRefreshLayout swipeRefreshLayout3 = this.swipeRefresh;
        if (swipeRefreshLayout3 == null) {
            Preconditions.throwUninitialized("swipe");
            throw null;
        }
        // A pull-to-refresh goes to this activity through the callback.
        swipeRefreshLayout3.setOnRefreshListener(new ActivityCallbacks(this, 4));

        // Retry and switch on the problem panel use one listener type, told apart by its second
        // argument.
        findViewById(R.id.problemRetry).setOnClickListener(new ProblemClickListener(this, 0));
        findViewById(R.id.problemSwitch).setOnClickListener(new ProblemClickListener(this, 1));
        this.webView = createWebView();
        // Sets the app cookie before the first page load, so the server sees it on the very first
        // request.
        syncCookies();

        ViewGroup viewGroup2 = this.webHolder;
        if (viewGroup2 == null) {
            Preconditions.throwUninitialized("holder");
            throw null;
        }
        WebView createdWebView = this.webView;
        if (createdWebView == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }
        viewGroup2.addView(createdWebView);
        WebBackForwardList restored;
        // restoreState gives null when the bundle holds no saved WebView state, so a fresh start
        // and a failed restore both load a start URL.
        if (bundle != null) {
            WebView webView = this.webView;
            if (webView == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            restored = webView.restoreState(bundle);
        } else {
            restored = null;
        }
        if (restored == null) {
            WebView webView2 = this.webView;
            if (webView2 == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            Intent intent3 = getIntent();
            String startUrl = intent3 != null ? intent3.getDataString() : null;
            ServerConfig serverConfig = this.server;
            if (serverConfig == null) {
                Preconditions.throwUninitialized("server");
                throw null;
            }
            // A launch link to the configured server is opened as is. Any other link, or none,
            // falls back to the workspace dashboard.
            if (ServerNameValidator.isServerUrl(startUrl, serverConfig)) {
                Preconditions.checkNotNull(startUrl);
            } else {
                ServerConfig serverConfig2 = this.server;
                if (serverConfig2 == null) {
                    Preconditions.throwUninitialized("server");
                    throw null;
                }
                AppPrefs appPrefs2 = this.prefs;
                if (appPrefs2 != null) {
                    startUrl = StringConcat.concat(serverConfig2.baseUrl(appPrefs2.getWorkspace()), "/dashboard");
                } else {
                    Preconditions.throwUninitialized("prefs");
                    throw null;
                }
            }
            webView2.loadUrl(startUrl);
        }

        // WorkspaceSync runs after the first load has started. openLogin and onNewIntent call it
        // too, after changing the workspace.
        WorkspaceSync.sync(this);
        // Back presses go to a callback tied to this activity's lifecycle.
        backDispatcher().addCallback(this, new BackCallback(this));
    }

    /**
     * Stops network watching and frees the WebView before the activity goes away.
     */
    @Override
    public void onDestroy() {
        OnlineCallback onlineCallback = this.networkCallback;
        if (onlineCallback != null) {
            ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
            if (connectivityManager != null) {
                try {
                    // Failures here are ignored: a failed unregister would otherwise crash the
                    // teardown.
                    connectivityManager.unregisterNetworkCallback(onlineCallback);
                } catch (Throwable unused) {
                }
            }
        }
        WebView webView = this.webView;
        if (webView != null) {
            ViewGroup viewGroup = this.webHolder;
            if (viewGroup == null) {
                Preconditions.throwUninitialized("holder");
                throw null;
            }
            // The WebView is taken out of its holder before it is destroyed, the same order
            // loadInWebView uses.
            viewGroup.removeView(webView);
            WebView webView2 = this.webView;
            if (webView2 != null) {
                webView2.destroy();
            } else {
                Preconditions.throwUninitialized("web");
                throw null;
            }
        }
        super.onDestroy();
    }

    /**
     * Handles a new intent for the running activity: either a workspace change that rebuilds the
     * page, or a deep link to the server.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Preconditions.checkParameter(intent, "intent");
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see this intent and not the launch one.
        setIntent(intent);
        // After a workspace change, server is re-read, the WebView is rebuilt, and the new
        // workspace's dashboard loads in it.
        if (intent.getBooleanExtra("kridha.workspaceChanged", false)) {
            if (this.prefs == null) {
                Preconditions.throwUninitialized("prefs");
                throw null;
            }
            this.server = AppPrefs.currentServer();

            ServerConfig serverConfig = this.server;
            if (serverConfig == null) {
                Preconditions.throwUninitialized("server");
                throw null;
            }
            AppPrefs appPrefs = this.prefs;
            if (appPrefs == null) {
                Preconditions.throwUninitialized("prefs");
                throw null;
            }

            loadInWebView(serverConfig.baseUrl(appPrefs.getWorkspace()) + "/dashboard");
            WorkspaceSync.sync(this);
            return;
        }
        String dataString = intent.getDataString();
        ServerConfig serverConfig2 = this.server;
        if (serverConfig2 == null) {
            Preconditions.throwUninitialized("server");
            throw null;
        }
        // Only links to the configured server load in the existing WebView. Other data strings are
        // ignored.
        if (ServerNameValidator.isServerUrl(dataString, serverConfig2)) {
            hideProblem();

            WebView webView = this.webView;
            if (webView != null) {
                Preconditions.checkNotNull(dataString);
                webView.loadUrl(dataString);
                return;
            } else {
                Preconditions.throwUninitialized("web");
                throw null;
            }
        }
    }

    /**
     * Pauses NFC, cookies and the WebView together while the activity is in the background.
     */
    @Override
    public void onPause() {
        try {
            NfcAdapter nfcAdapter = this.nfcAdapter;
            if (nfcAdapter != null) {
                // disableReaderMode can throw, for example when NFC is off. Its failure must not
                // stop the rest of onPause.
                nfcAdapter.disableReaderMode(this);
            }
        } catch (Throwable unused) {
        }
        // Writes cookies to storage, so a session survives if the process is killed while paused.
        CookieManager.getInstance().flush();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    /**
     * Resumes the WebView, then turns NFC reader mode back on with a tag reader bound to this
     * activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
        NfcAdapter nfcAdapter = this.nfcAdapter;
        if (nfcAdapter != null) {
            try {
                // Reader mode is turned on again on every resume because onPause turns it off.
                // Failures are ignored.
                nfcAdapter.enableReaderMode(this, new NdefTagReader(this), NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, null);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Saves the WebView's back/forward state in the same bundle that onCreate passes to
     * restoreState.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Preconditions.checkParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        WebView webView = this.webView;
        if (webView != null) {
            webView.saveState(bundle);
        }
    }

    /**
     * Clears problemState, so refreshPage stops treating pendingUrl as a retry, and hides the
     * panel.
     */
    public final void hideProblem() {
        this.problemState = null;
        View view = this.problemView;
        if (view != null) {
            view.setVisibility(View.GONE);
        } else {
            Preconditions.throwUninitialized("problem");
            throw null;
        }
    }

    /**
     * Sets a one-year marker cookie on the server root. For the default server it is scoped to the
     * whole host domain.
     */
    public final void syncCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        ServerConfig serverConfig = this.server;
        if (serverConfig == null) {
            Preconditions.throwUninitialized("server");
            throw null;
        }
        // With a null workspace, baseUrl gives the server root, so the cookie is set on the root
        // URL.
        String url = serverConfig.baseUrl(null);
        ServerConfig serverConfig2 = this.server;
        if (serverConfig2 == null) {
            Preconditions.throwUninitialized("server");
            throw null;
        }
        String cookie;
        // Only the default server gets a Domain attribute. Any other server gets a host-only
        // cookie on its exact host.
        if (serverConfig2.equals(ServerConfig.DEFAULT)) {
            ServerConfig serverConfig3 = this.server;
            if (serverConfig3 == null) {
                Preconditions.throwUninitialized("server");
                throw null;
            }
            // Max-Age 31536000 seconds is 365 days. Secure limits the cookie to https requests.
            cookie = "kridha_app=1.2.0; Path=/; Max-Age=31536000; Secure; SameSite=Lax; Domain=." + serverConfig3.host;
        } else {
            cookie = "kridha_app=1.2.0; Path=/; Max-Age=31536000; Secure; SameSite=Lax";
        }
        cookieManager.setCookie(url, cookie);
        // Flushed at once so the cookie is stored before the first request.
        cookieManager.flush();
    }

    /**
     * Builds a WebView with this app's settings, bridge, document-start script and clients. It
     * reads `server` for the allowed origins, so `server` must be set first.
     */
    public final WebView createWebView() {
        WebView webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        // An https page cannot pull in http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // window.open and target=_blank can't make new windows, so links stay in this view or go
        // to the WebViewClient.
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        // Pinch zoom works, but no on-screen zoom buttons are drawn.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Pages load zoomed out to fit the width and use their viewport meta tag.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Normal HTTP cache headers apply.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Safe browsing is turned on only where the WebView reports support for it.
        if (FeatureCheck.isSupported("SAFE_BROWSING_ENABLE")) {
            webView.getSettings().setSafeBrowsingEnabled(true);
        }
        // Lets WebView darken pages automatically under a dark theme, through the AndroidX
        // boundary interface.
        if (WebFeatures.ALGORITHMIC_DARKENING.isSupported()) {
            WebSettings darkSettings = webView.getSettings();
            if (!WebFeatures.ALGORITHMIC_DARKENING.isSupported()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            CompatWrapper settingsCompat;
            try {
                ConverterHolder converterHolder = WebkitGlue.converterHolder;
                settingsCompat = new CompatWrapper(23, BoundaryProxy.castTo(WebSettingsBoundaryInterface.class, converterHolder.converter.convertSettings(darkSettings)));
            } catch (ClassCastException e) {
                // Only this one API 30 wrapper class falls back to a no-op settings wrapper. Any
                // other ClassCastException is rethrown.
                if (Build.VERSION.SDK_INT != 30 || !"android.webkit.WebSettingsWrapper".equals(darkSettings.getClass().getCanonicalName())) {
                    throw e;
                }
                Log.e("WebSettingsCompat", "Error converting WebSettings to Chrome implementation. All AndroidX method calls on this WebSettings instance will be no-op calls. See https://crbug.com/388824130 for more info.", e);
                settingsCompat = new NoOpCompatWrapper(23, null);
            }
            settingsCompat.allowDarkening();
        }
        CookieManager.getInstance().setAcceptCookie(true);
        // Cookies are accepted, but third-party cookies are refused in this view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);

        // Remote debugging of this view's pages is turned off.
        WebView.setWebContentsDebuggingEnabled(false);

        // The view's background is filled with the app's background color until the page paints
        // over it.
        webView.setBackgroundColor(getColor(R.color.kridha_bg));

        ServerConfig serverConfig = this.server;
        if (serverConfig == null) {
            Preconditions.throwUninitialized("server");
            throw null;
        }

        String host = serverConfig.host;
        int port = serverConfig.port;
        String portSuffix = port > 0 ? StringConcat.withNumber(port, ":") : "";
        // Only the server's own origins may talk to the native bridge
        Set origins = ArraySets.setOf(new String[]{StringConcat.concatThree("https://", host, portSuffix), StringConcat.concatThree("https://*.", host, portSuffix)});
        // Messages from the allowed origins reach the app through an ActivityCallbacks bound to
        // this activity.
        if (FeatureCheck.isSupported("WEB_MESSAGE_LISTENER")) {
            ActivityCallbacks messageCallback = new ActivityCallbacks(this, 1);
            if (!WebFeatures.WEB_MESSAGE_LISTENER.isSupported()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            WebViewAdapter adapter = WebViewSupport.adapterFor(webView);
            String[] allowedOrigins = (String[]) origins.toArray(new String[0]);
            WebViewProviderBoundaryInterface provider = adapter.provider;
            CompatWrapper listener = new CompatWrapper(0, messageCallback);
            // The page sees the bridge as window.KridhaNative, which the injected script looks up.
            provider.addWebMessageListener("KridhaNative", allowedOrigins, new MessageListenerAdapter(listener));
        }

        // Reset first, so a WebView without document-start support doesn't inherit the last view's
        // true.
        this.documentStartScriptAdded = false;
        if (FeatureCheck.isSupported("DOCUMENT_START_SCRIPT")) {
            // The injected script sets up window.KridhaApp once per page. It sends JSON requests
            // with rising ids and resolves each promise when a reply with that id returns. locate
            // times out after 90000 ms, and a missing bridge resolves at once with an
            // "unavailable" error. Downloads are fetched with credentials and sent as base64
            // chunks of 196608 bytes. The script also reports top-of-page changes, redirects
            // window.print, and adds a settings button next to the logout form. Single quotes are
            // removed from the version before it goes into the quoted placeholder.
            String script = StringChecks.replace("\n(function () {\n  if (window.KridhaApp) return;\n  var root = document.documentElement;\n  if (root) root.classList.add('in-app');\n  var seq = 0, waiting = {}, hooked = false;\n  function bridge() {\n    var b = window.KridhaNative;\n    if (b && !hooked) {\n      hooked = true;\n      b.onmessage = function (e) {\n        var m; try { m = JSON.parse(e.data); } catch (x) { return; }\n        var w = m && waiting[m.id];\n        if (w) { delete waiting[m.id]; w(m); }\n      };\n    }\n    return b;\n  }\n  function send(msg) { var b = bridge(); if (!b) return false; b.postMessage(JSON.stringify(msg)); return true; }\n  function call(type, extra, ms) {\n    return new Promise(function (resolve) {\n      var id = ++seq;\n      var msg = { id: id, type: type };\n      if (extra) for (var k in extra) msg[k] = extra[k];\n      waiting[id] = resolve;\n      if (!send(msg)) { delete waiting[id]; resolve({ error: 'unavailable' }); return; }\n      if (ms) setTimeout(function () { if (waiting[id]) { delete waiting[id]; resolve({ error: 'timeout' }); } }, ms);\n    });\n  }\n  function download(url, name, mime) {\n    var id = 'd' + Date.now().toString(36) + Math.random().toString(36).slice(2, 7);\n    send({ type: 'dl', phase: 'start', id: id, name: name || '', mime: mime || '' });\n    fetch(url, { credentials: 'include' }).then(function (r) {\n      if (!r.ok) throw new Error('HTTP ' + r.status);\n      return r.blob();\n    }).then(function (blob) {\n      var size = blob.size, CH = 196608, off = 0;\n      if (blob.type) send({ type: 'dl', phase: 'type', id: id, mime: blob.type });\n      (function next() {\n        if (off >= size) { send({ type: 'dl', phase: 'end', id: id, size: size }); return; }\n        var fr = new FileReader();\n        fr.onload = function () { var s = String(fr.result); send({ type: 'dl', phase: 'chunk', id: id, data: s.slice(s.indexOf(',') + 1) }); next(); };\n        fr.onerror = function () { send({ type: 'dl', phase: 'fail', id: id, error: 'read' }); };\n        fr.readAsDataURL(blob.slice(off, off + CH));\n        off += CH;\n      })();\n    }).catch(function (e) { send({ type: 'dl', phase: 'fail', id: id, error: String((e && e.message) || e) }); });\n  }\n  var app = Object.freeze({\n    version: '@VERSION@', platform: 'android',\n    locate: function () { return call('locate', null, 90000); },\n    scan: function () { return call('scan', null, 0); },\n    dictate: function (lang) { return call('dictate', { lang: lang || '' }, 0); },\n    print: function () { send({ type: 'print' }); },\n    settings: function () { send({ type: 'settings' }); }\n  });\n  try { Object.defineProperty(window, 'KridhaApp', { value: app, writable: false, configurable: false }); } catch (x) { window.KridhaApp = app; }\n  try { Object.defineProperty(window, '__kridhaDownload', { value: download, writable: false, configurable: false }); } catch (x) { }\n  try { window.print = function () { send({ type: 'print' }); }; } catch (x) { }\n  var last = null;\n  function report() {\n    var open = document.querySelector('.modal.show, .offcanvas.show, .dropdown-menu.show, .geo-sheet:not([hidden]), .geo-veil:not([hidden])');\n    var top = (window.scrollY || 0) <= 0 && !open;\n    if (top !== last) { last = top; send({ type: 'top', top: top }); }\n  }\n  window.addEventListener('scroll', report, { passive: true });\n  ['shown.bs.modal', 'hidden.bs.modal', 'shown.bs.offcanvas', 'hidden.bs.offcanvas', 'shown.bs.dropdown', 'hidden.bs.dropdown']\n    .forEach(function (ev) { document.addEventListener(ev, function () { setTimeout(report, 50); }); });\n  document.addEventListener('click', function () { setTimeout(report, 400); }, true);\n  document.addEventListener('DOMContentLoaded', function () {\n    report();\n    var out = document.querySelector('.topbar form[action=\"/account/logout\"]');\n    if (out && !document.getElementById('kridhaAppSettings')) {\n      var a = document.createElement('button');\n      a.type = 'button'; a.id = 'kridhaAppSettings'; a.className = 'dropdown-item small';\n      var i = document.createElement('i'); i.className = 'bi bi-phone me-2'; i.setAttribute('aria-hidden', 'true');\n      a.appendChild(i);\n      a.appendChild(document.createTextNode(root.lang === 'ar' ? '\u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642' : 'App settings'));\n      a.addEventListener('click', function () { send({ type: 'settings' }); });\n      out.parentNode.insertBefore(a, out);\n    }\n  });\n})();\n", "@VERSION@", StringChecks.replace("1.2.0", "'", ""));
            if (!WebFeatures.DOCUMENT_START_SCRIPT.isSupported()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            // The script runs at document start only in frames from the same allowed origins as
            // the bridge.
            BoundaryProxy.castTo(ScriptHandlerBoundaryInterface.class, WebViewSupport.adapterFor(webView).provider.addDocumentStartJavaScript(script, (String[]) origins.toArray(new String[0])));
            // Set only after the script is registered, so it stays false if registration throws.
            this.documentStartScriptAdded = true;
        }

        // Page navigation, chrome events and download links go to app clients bound to this
        // activity.
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.setWebChromeClient(new MainWebChromeClient(this));
        webView.setDownloadListener(new PageDownloadListener(this));

        return webView;
    }

    /**
     * Dispatches one bridge message by its "type". Unknown types are ignored, and requests that
     * get an answer reply through the ReplyChannel.
     */
    public final void handleBridgeMessage(JSONObject message, ReplyChannel callback) {
        String type = message.optString("type");
        if (type == null) {
            return;
        }
        // The switch is on the hash code and each case checks equals, so a different string with
        // the same hash goes nowhere.
        switch (type.hashCode()) {
            case -1097461934: {
                if (!type.equals("locate")) {
                    return;
                }
                LocationHelper locationHelper = this.geoController;
                if (locationHelper == null) {
                    Preconditions.throwUninitialized("geo");
                    throw null;
                }
                BridgeReply locateReply = new BridgeReply(callback, 1);
                // One location request at a time: while a callback is waiting or a listener is
                // active, the new request gets a "busy" error.
                if (locationHelper.pendingCallback == null && locationHelper.locationListener == null) {
                    locationHelper.pendingCallback = locateReply;
                    // With fine-location permission the fix is requested at once. Without it, the
                    // helper asks for permission and the stored callback waits.
                    if (locationHelper.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
                        locationHelper.requestCurrentLocation();
                        return;
                    }
                    locationHelper.requestPermissionWithRationale();
                    return;
                }
                locateReply.send(new ErrorReply("busy"));
                return;
            }
            case 3208: {
                if (type.equals("dl")) {
                    DownloadReceiver downloadReceiver = this.downloads;
                    if (downloadReceiver == null) {
                        Preconditions.throwUninitialized("downloads");
                        throw null;
                    }
                    String rawId = message.optString("id");
                    Preconditions.checkValue(rawId, "optString(...)");
                    // The page-made id is cut to at most 40 characters. An empty id drops the
                    // message, because chunks could not be matched to their download.
                    String downloadId = StringUtils.truncate(40, rawId);
                    if (downloadId.length() == 0) {
                        return;
                    }
                    String phase = message.optString("phase");
                    // Only the "chunk" phase carries data, so other phases pass null.
                    String data = Preconditions.areEqual(phase, "chunk") ? message.optString("data") : null;
                    String name = message.optString("name");
                    String mime = message.optString("mime");
                    String error = message.optString("error");
                    // Each phase becomes a task on the receiver's executor. Start, type, chunk,
                    // end and fail run in the order the executor gives them.
                    downloadReceiver.executor.execute(new DownloadTask(phase, downloadReceiver, downloadId, name, mime, data, error));
                    return;
                }
                return;
            }
            case 115029: {
                if (type.equals("top")) {
                    // A message without "top" counts as being at the top.
                    this.atTop = message.optBoolean("top", true);
                    return;
                }
                return;
            }
            case 3524221: {
                if (type.equals("scan")) {
                    BridgeReply scanReply = new BridgeReply(callback, 0);
                    // OR-ing these seven flags into 256 gives a mask of 1907 (0x773) for the
                    // scanner options.
                    int[] formats = {16, 1, 2, 32, 64, 512, 1024};
                    int formatMask = 256;
                    for (int index = 0; index < 7; index++) {
                        formatMask |= formats[index];
                    }
                    ScannerOptions scannerOptions = new ScannerOptions(formatMask);
                    ScanTask scanTask = new CodeScanner(this, scannerOptions).startScan();
                    ScanListener successHandler = new ScanListener(scanReply);
                    ListenerAdapter successListener = new ListenerAdapter(3, successHandler);
                    MainThreadExecutor mainExecutor = TaskExecutors.MAIN_THREAD;
                    // Success results are delivered on the main thread.
                    scanTask.addSuccessListener(mainExecutor, successListener);
                    ScanListener failureHandler = new ScanListener(scanReply);
                    ExecutorFailureListener failureListener = new ExecutorFailureListener(mainExecutor, failureHandler);
                    // The failure listener is queued, then flushQueue runs it at once if the task
                    // has already failed.
                    scanTask.queue.add(failureListener);
                    scanTask.flushQueue();
                    // Success, failure and cancel each get their own ScanListener around the same
                    // reply, so the page hears back in every case.
                    scanTask.addCanceledListener(new ScanListener(scanReply));
                    return;
                }
                return;
            }
            case 106934957: {
                if (type.equals("print")) {
                    // Printing needs the system PrintManager. Without it a toast says printing
                    // isn't available.
                    PrintManager printManager = getSystemService(PrintManager.class);
                    if (printManager == null) {
                        String noPrint = getString(R.string.no_print);
                        Preconditions.checkValue(noPrint, "getString(...)");
                        showToast(noPrint);
                        return;
                    }
                    WebView webView = this.webView;
                    if (webView == null) {
                        Preconditions.throwUninitialized("web");
                        throw null;
                    }
                    String jobTitle = null;
                    // The page title names the job. A null or blank title falls back to a fixed
                    // name.
                    String title = webView.getTitle();
                    if (title != null) {
                        if (!StringUtils.isBlank(title)) {
                            jobTitle = title;
                        }
                    }
                    if (jobTitle == null) {
                        jobTitle = "Orbitly";
                    }
                    // The job name is cut to 80 characters and is used both for the job and for
                    // the print adapter.
                    String jobName = StringUtils.truncate(80, jobTitle);
                    Object printResult;
                    try {
                        WebView printView = this.webView;
                        if (printView == null) {
                            Preconditions.throwUninitialized("web");
                            throw null;
                        }
                        // Any error from print or the adapter is kept as an ErrorResult, so it
                        // leads to the toast instead of a crash.
                        printResult = printManager.print(jobName, printView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
                    } catch (Throwable th) {
                        printResult = new ErrorResult(th);
                    }
                    if (Results.errorOf(printResult) != null) {
                        String noPrint = getString(R.string.no_print);
                        Preconditions.checkValue(noPrint, "getString(...)");
                        showToast(noPrint);
                    }
                    return;
                }
                return;
            }
            case 1434631203: {
                if (type.equals("settings")) {
                    ServerConfig serverConfig = this.server;
                    if (serverConfig == null) {
                        Preconditions.throwUninitialized("server");
                        throw null;
                    }
                    AppPrefs appPrefs = this.prefs;
                    if (appPrefs == null) {
                        Preconditions.throwUninitialized("prefs");
                        throw null;
                    }
                    // The first item shows the company name from the server and workspace, with a
                    // second line about changing it.
                    String companyLine = getString(R.string.set_company, serverConfig.displayName(appPrefs.getWorkspace())) + "\n" + getString(R.string.set_change);
                    LocationHelper locationHelper = this.geoController;
                    if (locationHelper == null) {
                        Preconditions.throwUninitialized("geo");
                        throw null;
                    }
                    // The location item reads on or off from the current fine-location permission.
                    int locationState = locationHelper.hasPermission("android.permission.ACCESS_FINE_LOCATION") ? R.string.set_location_on : R.string.set_location_off;
                    // Item order 0 to 3 is company, location, privacy and clear.
                    // SettingsItemListener handles them by position.
                    String[] items = new String[4];
                    items[0] = companyLine;
                    Preconditions.checkValue(items[1] = getString(R.string.set_location, getString(locationState)), "getString(...)");
                    Preconditions.checkValue(items[2] = getString(R.string.set_privacy), "getString(...)");
                    Preconditions.checkValue(items[3] = getString(R.string.set_clear), "getString(...)");
                    AlertDialogBuilder builder = new AlertDialogBuilder(this);
                    // The title joins the settings label and the version with a middle dot.
                    String dialogTitle = getString(R.string.set_title) + " \u00b7 " + getString(R.string.set_version, "1.2.0");
                    AlertParams alertParams = builder.params;
                    alertParams.title = dialogTitle;
                    CharSequence[] itemTexts = items;
                    SettingsItemListener itemListener = new SettingsItemListener(0, this);
                    alertParams.items = itemTexts;
                    alertParams.itemListener = itemListener;
                    // The close button has no listener, so it only dismisses the dialog.
                    builder.setNegativeButton(R.string.close, null);
                    builder.show();
                    return;
                }
                return;
            }
            case 1657096988: {
                if (type.equals("dictate")) {
                    // An empty or blank language is left out, so the recognizer uses its default.
                    String language = message.optString("lang");
                    Preconditions.checkValue(language, "optString(...)");
                    BridgeReply dictateReply = new BridgeReply(callback, 2);
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH")
                            .putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                            .putExtra("android.speech.extra.PROMPT", getString(R.string.dictate_prompt));
                    Preconditions.checkValue(intent, "putExtra(...)");
                    if (!StringUtils.isBlank(language)) {
                        intent.putExtra("android.speech.extra.LANGUAGE", language);
                    }
                    // An earlier dictation still waiting is answered with null first, so its
                    // promise on the page resolves before the slot is reused.
                    BridgeReply previous = this.dictateCallback;
                    if (previous != null) {
                        previous.send(null);
                    }
                    this.dictateCallback = dictateReply;
                    try {
                        // If no speech app is installed, the slot is cleared and the page gets a
                        // null reply at once.
                        this.speechLauncher.launch(intent);
                    } catch (ActivityNotFoundException unused2) {
                        this.dictateCallback = null;
                        dictateReply.send(null);
                    }
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Opens this app's system details screen, for example to grant a permission the user denied.
     * Failures are ignored.
     */
    public final void openAppSettings() {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (Throwable unused) {
        }
    }

    /**
     * Opens an intent: URL from a page as an ordinary browsable intent. A failed parse does
     * nothing, and an unhandled intent may fall back to its https fallback URL.
     */
    public final void openIntentUrl(String url) {
        Object parsed;
        try {
            // Parse errors are kept as ErrorResult rather than thrown, so a malformed URL ends
            // with a null intent.
            parsed = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Throwable th) {
            parsed = new ErrorResult(th);
        }
        Intent intent = (Intent) (parsed instanceof ErrorResult ? null : parsed);

        if (intent != null) {
            // Never let a web page target a specific component
            intent.addCategory("android.intent.category.BROWSABLE");
            // Clearing the component and selector, together with the BROWSABLE category, means
            // only activities that accept browsable intents can receive it.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // browser_fallback_url is read from the parsed intent's extras.
                String stringExtra = intent.getStringExtra("browser_fallback_url");
                if (stringExtra != null) {
                    // Only https fallbacks are kept. An http or custom-scheme fallback is dropped.
                    if (!StringChecks.startsWith(stringExtra, "https://")) {
                        stringExtra = null;
                    }
                    if (stringExtra != null) {
                        // An https fallback goes down openExternalUrl's web branch and never back
                        // into its intent case, so this can't loop.
                        openExternalUrl(Uri.parse(stringExtra));
                    }
                }
            }
        }
    }
}
