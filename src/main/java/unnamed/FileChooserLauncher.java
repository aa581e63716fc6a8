package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One opening of the page's file input. It is built by the chrome client and launched at once, or
 * parked on the holder until the CAMERA request returns.
 */
public final class FileChooserLauncher {
    public final FileChooserHolder holder;
    public final boolean wantsImages;
    public final boolean wantsVideo;
    public final List mimeTypes;
    public final boolean multiple;
    public final boolean captureEnabled;

    public FileChooserLauncher(FileChooserHolder holder, boolean wantsImages, boolean wantsVideo, List mimeTypes, boolean multiple, boolean captureEnabled) {
        this.holder = holder;
        this.wantsImages = wantsImages;
        this.wantsVideo = wantsVideo;
        this.mimeTypes = mimeTypes;
        this.multiple = multiple;
        this.captureEnabled = captureEnabled;
    }

    public final void launch() {
        FileChooserHolder holder = this.holder;
        Context context = holder.context;
        Intent content = new Intent(Intent.ACTION_GET_CONTENT);
        content.addCategory(Intent.CATEGORY_OPENABLE);
        // A single type goes in the type itself; several go in EXTRA_MIME_TYPES under */*.
        content.setType(mimeTypes.size() == 1 ? (String) mimeTypes.get(0) : "*/*");
        if (mimeTypes.size() > 1) {
            content.putExtra(Intent.EXTRA_MIME_TYPES, (String[]) mimeTypes.toArray(new String[0]));
        }
        content.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);

        holder.captureFile = null;
        List<Intent> captures = new ArrayList<>();
        if (holder.cameraPermitted) {
            if (wantsImages) {
                try {
                    File dir = new File(context.getCacheDir(), "camera");
                    dir.mkdirs();
                    File file = File.createTempFile("CAM_", ".jpg", dir);
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
                    Intent image = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    image.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    image.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The camera app writes here and may return no data, so the result falls back
                    // to this file.
                    holder.captureFile = file;
                    captures.add(image);
                } catch (IOException e) {
                    // Without a file to write to, the chooser is offered without the camera.
                }
            }
            if (wantsVideo) {
                captures.add(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
            }
        }

        Intent intent;
        if (captureEnabled && !captures.isEmpty()) {
            // The input's capture attribute asks for the camera directly.
            intent = captures.get(0);
        } else {
            intent = Intent.createChooser(content, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, captures.toArray(new Intent[0]));
        }
        try {
            holder.chooserLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing can answer, so the page's callback is answered now as cancelled.
            ValueCallback<Uri[]> callback = holder.fileCallback;
            holder.fileCallback = null;
            holder.captureFile = null;
            if (callback != null) {
                callback.onReceiveValue(null);
            }
        }
    }
}
