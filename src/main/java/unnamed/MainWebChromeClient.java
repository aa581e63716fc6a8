/*
 * Connects a WebView's browser-chrome events to its hosting activity. Load progress drives the
 * activity's progress bar. File-input requests are parsed into image and video flags plus a MIME
 * list and passed to a file chooser launcher. Camera, microphone and location requests are
 * answered only for origins the server configuration allows. JavaScript alert, confirm and prompt
 * calls become non-cancelable dialogs whose buttons settle the page's result. Shared state lives
 * on the activity: the progress bar, the file chooser holder with its one outstanding callback,
 * the pending capture request slot and the location helper.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.prisanor.app.MainActivity;
import com.prisanor.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class MainWebChromeClient extends WebChromeClient {
    /**
     * Callbacks read its progress, permissionGate, server and geoController properties and expect
     * them to be set before the WebView delivers events, since each unset one goes to the
     * uninitialized-property helper.
     */
    public final MainActivity activity;


    public MainWebChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Preconditions.checkNotNullParameter(consoleMessage, "consoleMessage");
        // Returning true marks the message as handled, so WebView does not pass it on to its
        // default console logging.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Preconditions.checkNotNullParameter(view, "view");
        MainActivity mainActivity = activity;
        ProgressBar progressBar = mainActivity.progress;
        ProgressBar progressBar2 = null;
        if (progressBar == null) {
            Preconditions.throwUninitializedPropertyAccessException("progress");
            progressBar = null;
        }
        // Clamped to at least 5 so a sliver of the bar shows even when WebView reports 0 early on;
        // 2 displays as 5, 80 stays 80.
        progressBar.setProgress(Math.max(5, newProgress));
        if (newProgress >= 100) {
            ProgressBar progressBar3 = mainActivity.progress;
            if (progressBar3 == null) {
                Preconditions.throwUninitializedPropertyAccessException("progress");
            } else {
                progressBar2 = progressBar3;
            }
            // The bar is hidden once loading completes and is never shown again here.
            progressBar2.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Preconditions.checkNotNullParameter(webView, "view");
        Preconditions.checkNotNullParameter(filePathCallback, "callback");
        Preconditions.checkNotNullParameter(fileChooserParams, "params");
        MainActivity mainActivity = activity;
        FileChooserHolder fileHolder = mainActivity.permissionGate;
        if (fileHolder == null) {
            Preconditions.throwUninitializedPropertyAccessException("files");
            fileHolder = null;
        }
        // Only one file request is held at a time; answering an older, unanswered callback with
        // null cancels it so that page is not left waiting forever.
        ValueCallback<Uri[]> previousCallback = fileHolder.fileCallback;
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        fileHolder.fileCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        Preconditions.checkNotNullExpressionValue(acceptTypes, "getAcceptTypes(...)");
        List rawTypes = new ArrayList();
        for (String spec : acceptTypes) {
            Preconditions.checkNotNull(spec);
            // An accept entry may hold several comma-separated types
            String delimiter = ",";
            int index = StringUtils.indexOf(spec, delimiter, 0);
            List parts;
            if (index != -1) {
                ArrayList pieces = new ArrayList(10);
                parts = pieces;
                int start = 0;
                do {
                    pieces.add(spec.subSequence(start, index).toString());
                    start = delimiter.length() + index;
                    index = StringUtils.indexOf(spec, delimiter, start);
                } while (index != -1);
                // Adds the text after the last comma; "a,,b" gives "a", "" and "b", and the empty
                // piece is dropped by the length filter further down.
                pieces.add(spec.subSequence(start, spec.length()).toString());
            } else {
                parts = CollectionFactory.listOf(spec);
            }
            rawTypes.addAll(parts);
        }
        // Trimming and lower-casing with Locale.ROOT make "Image/PNG" match "image/png" whatever
        // the device locale is.
        List trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(rawTypes, 10));
        for (Object type : rawTypes) {
            trimmed.add(StringUtils.trim((String) type).toString());
        }
        List normalized = new ArrayList();
        for (Object type2 : trimmed) {
            String it = (String) type2;
            Locale locale = Locale.ROOT;
            Preconditions.checkNotNullExpressionValue(locale, "ROOT");
            String lowerCase = it.toLowerCase(locale);
            Preconditions.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            normalized.add(lowerCase);
        }
        List types = new ArrayList();
        for (Object element : normalized) {
            // Removes blanks left by stray commas or an empty accept attribute, so a wholly blank
            // list counts as no types at all.
            if (((String) element).length() > 0) {
                types.add(element);
            }
        }
        // No accept types at all means anything, images included
        boolean wantsImages = types.isEmpty();
        if (!wantsImages) {
            for (Object element : types) {
                String type = (String) element;
                // An image is wanted for the wildcard, any image MIME type or an entry listed in
                // FileChooserHolder.IMAGE_TYPES; the first match ends the scan.
                if (Preconditions.areEqual(type, "*/*") || StringChecks.startsWith(type, "image/") || FileChooserHolder.IMAGE_TYPES.contains(type)) {
                    wantsImages = true;
                    break;
                }
            }
        }
        // Unlike images, video is never implied by an empty list; only a video MIME type or the
        // .mp4 and .mov extensions set it.
        boolean wantsVideo = false;
        for (Object element : types) {
            String type = (String) element;
            if (StringChecks.startsWith(type, "video/") || type.equals(".mp4") || type.equals(".mov")) {
                wantsVideo = true;
                break;
            }
        }
        List<Object> mimeTypes = new ArrayList();
        for (Object type3 : types) {
            String it2 = (String) type3;
            String mimeType = it2;
            // Bare extensions such as ".pdf" are turned into MIME types
            if (it2.indexOf('/') < 0) {
                if (it2.length() > 0 && it2.charAt(0) == '.') {
                    String extension = it2.substring(1);
                    // The platform extension table is tried first; the switch covers only
                    // extensions it returns null for.
                    String fromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if (fromExtension != null) {
                        mimeType = fromExtension;
                    } else {
                        switch (it2) {
                            case ".csv":
                                mimeType = "text/csv";
                                break;
                            case ".xls":
                                mimeType = "application/vnd.ms-excel";
                                break;
                            case ".docx":
                                mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                                break;
                            case ".heic":
                                mimeType = "image/heic";
                                break;
                            case ".xlsx":
                                mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                                break;
                            default:
                                mimeType = null;
                                break;
                        }
                    }
                } else {
                    // A bare word with neither a slash nor a leading dot, such as "image", cannot
                    // be mapped and is dropped, just as unknown extensions are in the default
                    // case.
                    mimeType = null;
                }
            }
            if (mimeType != null) {
                mimeTypes.add(mimeType);
            }
        }
        // Multi-select follows MODE_OPEN_MULTIPLE, and the capture flag reflects the input's
        // capture attribute as reported by WebView.
        FileChooserLauncher pendingLaunch = new FileChooserLauncher(
                fileHolder,
                wantsImages,
                wantsVideo,
                CollectionsUtil.immutableCopy(mimeTypes),
                fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE,
                fileChooserParams.isCaptureEnabled());
        Context context = fileHolder.context;
        // Refreshed on every request so the stored flag matches the camera grant at the moment
        // this chooser is built.
        fileHolder.cameraPermitted = ContextPermissionUtil.hasPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        // Launches at once when no camera-capable type is asked for or the camera is already
        // granted; an accept of ".pdf" goes straight through, while an empty accept sets
        // wantsImages and so needs the camera check.
        if ((!wantsImages && !wantsVideo) || fileHolder.cameraPermitted) {
            pendingLaunch.launch();
            return true;
        }
        // Otherwise the prepared launcher is parked on the holder while the camera permission
        // request runs; true is returned either way because the callback is now owned by the
        // holder.
        fileHolder.launcher = pendingLaunch;
        fileHolder.permissionLauncher.launch("android.permission.CAMERA");
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        Preconditions.checkNotNullParameter(request, "request");
        MainActivity mainActivity = activity;
        // Capture is offered only to origins the server configuration accepts; every other origin
        // is denied at the end.
        String origin = request.getOrigin().toString();
        ServerConfig serverConfig = mainActivity.server;
        if (serverConfig == null) {
            Preconditions.throwUninitializedPropertyAccessException("server");
            serverConfig = null;
        }
        if (ServerNameValidator.isAllowedOrigin(origin, serverConfig)) {
            String[] resources = request.getResources();
            Preconditions.checkNotNullExpressionValue(resources, "getResources(...)");
            // Map WebView capture resources to Android runtime permissions
            List permissions = new ArrayList();
            for (String resource : resources) {
                String permission;
                // Any resource other than video or audio capture maps to no permission and takes
                // no part in the decision.
                if (Preconditions.areEqual(resource, "android.webkit.resource.VIDEO_CAPTURE")) {
                    permission = "android.permission.CAMERA";
                } else if (Preconditions.areEqual(resource, "android.webkit.resource.AUDIO_CAPTURE")) {
                    permission = "android.permission.RECORD_AUDIO";
                } else {
                    permission = null;
                }
                if (permission != null) {
                    permissions.add(permission);
                }
            }
            List androidPermissions = CollectionsUtil.immutableCopy(permissions);
            // A request made up only of unsupported resources is denied outright instead of
            // prompting for nothing.
            if (androidPermissions.isEmpty()) {
                request.deny();
                return;
            }
            List missing = new ArrayList();
            for (Object element : androidPermissions) {
                if (ContextPermissionUtil.hasPermission(mainActivity, (String) element) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(element);
                }
            }
            if (missing.isEmpty()) {
                // Every needed permission is already granted, so the request is settled now
                // through the shared grant helper.
                MainWebChromeClient.grantAllowedCaptures(request, new AllGrantedChecker(3));
            } else {
                // Only one capture request may wait on the system dialog; one arriving meanwhile
                // is denied rather than queued.
                if (mainActivity.pendingRequest != null) {
                    request.deny();
                    return;
                }
                mainActivity.pendingRequest = new PendingCallback(mainActivity, request, 1);
                // Prompts only for what is missing; a video-plus-audio request with the camera
                // already granted asks for RECORD_AUDIO alone.
                mainActivity.capturePermissionLauncher.launch(missing.toArray(new String[0]));
            }
        } else {
            request.deny();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        Preconditions.checkNotNullParameter(origin, "origin");
        Preconditions.checkNotNullParameter(callback, "callback");
        MainActivity activity = this.activity;
        ServerConfig serverConfig = activity.server;
        if (serverConfig == null) {
            Preconditions.throwUninitializedPropertyAccessException("server");
            serverConfig = null;
        }
        if (!ServerNameValidator.isAllowedOrigin(origin, serverConfig)) {
            // Refuses the disallowed origin without retaining the answer, so WebView will ask
            // again on the origin's next request.
            callback.invoke(origin, false, false);
            return;
        }
        LocationHelper locationHelper = activity.geoController;
        if (locationHelper == null) {
            Preconditions.throwUninitializedPropertyAccessException("geo");
            locationHelper = null;
        }
        PendingCallback permissionCallback = new PendingCallback(callback, origin, 2);
        // With fine location already granted the callback completes with true at once, and no
        // prompt is shown.
        if (locationHelper.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            permissionCallback.complete(Boolean.TRUE);
        } else if (locationHelper.locationListener == null && locationHelper.pendingCallback == null) {
            locationHelper.locationListener = permissionCallback;
            locationHelper.requestPermissionWithRationale();
        } else {
            permissionCallback.complete(Boolean.FALSE);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String str, String message, JsResult result) {
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(result, "result");
        MainActivity mainActivity = activity;
        AlertDialogBuilder builder = new AlertDialogBuilder(mainActivity);
        DialogParams params = builder.params;
        params.message = message;
        // Not cancelable, so the dialog closes only through its button, which settles the JsResult
        // the page's script is waiting on.
        params.cancelable = false;
        builder.setPositiveButton(R.string.ok, new AlertBoxCallback(result, 2));
        builder.show();
        // Returning true tells WebView the dialog is handled here, so it shows none of its own.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String str, String message, JsResult result) {
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(result, "result");
        MainActivity mainActivity = activity;
        AlertDialogBuilder builder = new AlertDialogBuilder(mainActivity);
        DialogParams params = builder.params;
        params.message = message;
        params.cancelable = false;
        builder.setPositiveButton(R.string.ok, new AlertBoxCallback(result, 0));
        // OK and Cancel each get their own callback on the same JsResult, so whichever button is
        // pressed settles it.
        builder.setNegativeButton(R.string.cancel, new AlertBoxCallback(result, 1));
        builder.show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String text, JsPromptResult result) {
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(result, "result");
        MainActivity mainActivity = activity;
        EditText input = new EditText(mainActivity);
        // A null default value becomes an empty field instead of failing inside setText.
        input.setText(text == null ? "" : text);
        input.setSingleLine(false);
        // The field accepts line breaks but shows at most four lines.
        input.setMaxLines(4);
        FrameLayout facade = new FrameLayout(mainActivity);
        DisplayMetrics dm = facade.getResources().getDisplayMetrics();
        // Converts 20dp to pixels; at density 2.0 the sides get 40px and the top 20px, with no
        // bottom padding.
        int dp = (int) (20 * dm.density);
        facade.setPadding(dp, dp / 2, dp, 0);
        facade.addView(input);
        AlertDialogBuilder b = new AlertDialogBuilder(mainActivity);
        DialogParams params = b.params;
        params.message = message;
        params.view = facade;
        params.cancelable = false;
        // The confirm listener is given the EditText so it can read the typed value when OK is
        // pressed.
        b.setPositiveButton(R.string.ok, new PromptConfirmListener(result, input));
        b.setNegativeButton(R.string.cancel, new PromptCancelListener(2, result));
        b.show();
        return true;
    }

    /**
     * Grants only those requested resources whose mapped Android permission the checker reports as
     * true, leaving out unmapped or refused ones, and denies the whole request when none remain.
     * For video plus audio with a checker true only for CAMERA, just VIDEO_CAPTURE is granted. The
     * checker must return a Boolean for each permission name, because the result is cast.
     */
    public static final void grantAllowedCaptures(PermissionRequest permissionRequest, Transformer permissionChecker) {
        boolean granted;
        String[] resources = permissionRequest.getResources();
        Preconditions.checkNotNullExpressionValue(resources, "getResources(...)");
        List allowed = new ArrayList();
        for (String resource : resources) {
            if (Preconditions.areEqual(resource, "android.webkit.resource.VIDEO_CAPTURE")) {
                granted = ((Boolean) permissionChecker.transform("android.permission.CAMERA")).booleanValue();
            } else if (Preconditions.areEqual(resource, "android.webkit.resource.AUDIO_CAPTURE")) {
                granted = ((Boolean) permissionChecker.transform("android.permission.RECORD_AUDIO")).booleanValue();
            } else {
                granted = false;
            }
            if (granted) {
                allowed.add(resource);
            }
        }
        // grant is never called with an empty array; an empty outcome becomes an explicit deny, so
        // the request is always answered.
        if (allowed.isEmpty()) {
            permissionRequest.deny();
        } else {
            permissionRequest.grant((String[]) allowed.toArray(new String[0]));
        }
    }
}
