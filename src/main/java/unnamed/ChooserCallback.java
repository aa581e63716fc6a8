package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;

import com.prisanor.app.MainActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * One class serves the file input's steps, chosen by role. 0 is the CAMERA permission result and
 * 1 the chooser's result; 2 prepares the picked images off the main thread and 3 hands them to the
 * page on the main thread.
 */
public final class ChooserCallback implements ResultCallback, Runnable {
    public final MainActivity activity;
    public final int role;
    public ValueCallback<Uri[]> callback;
    public Uri[] uris;

    public ChooserCallback(MainActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override // unnamed.ResultCallback
    public void onPermissionsResult(Object result) {
        FileChooserHolder holder = activity.permissionGate;
        switch (role) {
            case 0: {
                holder.cameraPermitted = ((Boolean) result).booleanValue();
                // The parked chooser opens either way; without the permission it has no camera.
                FileChooserLauncher launcher = holder.launcher;
                holder.launcher = null;
                if (launcher != null) {
                    launcher.launch();
                }
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                ValueCallback<Uri[]> callback = holder.fileCallback;
                File captureFile = holder.captureFile;
                holder.fileCallback = null;
                holder.captureFile = null;
                ArrayList<Uri> picked = new ArrayList<>();
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                Uri uri = clipData.getItemAt(i).getUri();
                                if (uri != null) {
                                    picked.add(uri);
                                }
                            }
                        } else if (data.getData() != null) {
                            picked.add(data.getData());
                        }
                    }
                    // A camera app writing to EXTRA_OUTPUT often returns no data; an empty file
                    // means nothing was taken.
                    if (picked.isEmpty() && captureFile != null && captureFile.length() > 0) {
                        picked.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", captureFile));
                    }
                }
                if (callback == null) {
                    return;
                }
                if (picked.isEmpty()) {
                    callback.onReceiveValue(null);
                    return;
                }
                // Decoding and re-encoding images is too slow for the main thread.
                ChooserCallback prepare = new ChooserCallback(activity, 2);
                prepare.callback = callback;
                prepare.uris = picked.toArray(new Uri[0]);
                new Thread(prepare).start();
            }
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (role) {
            case 2: {
                ChooserCallback deliver = new ChooserCallback(activity, 3);
                deliver.callback = callback;
                deliver.uris = uris;
                try {
                    deliver.uris = CameraImageHelper.prepareImageUris(activity, uris);
                } catch (RuntimeException e) {
                    // The type lookup runs outside the helper's own catch; the picks still go
                    // back unchanged, so the page is answered.
                }
                activity.mainHandler.post(deliver);
                return;
            }
            default:
                callback.onReceiveValue(uris);
        }
    }
}
