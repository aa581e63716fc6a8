package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.prisanor.app.MainActivity;

import java.io.File;
import java.util.Set;

/**
 * State of the page's file input: the WebView callback still to be answered, the chooser parked
 * while CAMERA is asked for, and the file a camera capture writes to.
 */
public final class FileChooserHolder {
    // Bare extensions in accept lists that mean an image, compared with lower-cased entries.
    public static final Set<String> IMAGE_TYPES = ArraySets.setOf(new String[]{
            ".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic", ".heif"
    });

    public ValueCallback<Uri[]> fileCallback;
    public final Context context;
    public boolean cameraPermitted;
    public FileChooserLauncher launcher;
    public File captureFile;
    public final ResultLauncher permissionLauncher;
    public final ResultLauncher chooserLauncher;

    public FileChooserHolder(MainActivity activity, ChooserCallback chooserCallback) {
        this.context = activity;
        // Registered from onCreate, before the activity is started, as the result API requires.
        this.permissionLauncher = activity.registerLauncher(new ChooserCallback(activity, 0), new ResultContract(1));
        this.chooserLauncher = activity.registerLauncher(chooserCallback, new ResultContract(2));
    }
}
