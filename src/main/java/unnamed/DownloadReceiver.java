package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.prisanor.app.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Writes the page's download phases to one temp file per id in the cache. At the end the file
 * moves to the app's Downloads folder, and the outcome goes to the callback on the main thread.
 */
public final class DownloadReceiver {
    public final MainActivity activity;
    public final DownloadCallbackRef callback;
    // One thread, so each download's chunks are written in the order the page sent them. The
    // idle thread ends, so a receiver left by a destroyed activity holds no thread.
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    // Per id, read and written only on the executor thread.
    public final HashMap<String, File> files = new HashMap<>();
    public final HashMap<String, String> names = new HashMap<>();
    public final HashMap<String, String> mimes = new HashMap<>();

    public DownloadReceiver(MainActivity activity, DownloadCallbackRef callback) {
        this.activity = activity;
        this.callback = callback;
        this.executor.allowCoreThreadTimeOut(true);
    }

    public final void start(String id, String name, String mime) {
        // The page controls the name, so it is sanitized here as well.
        String safeName = ServerNameValidator.sanitizeFileName(name);
        File temp;
        try {
            temp = File.createTempFile("download", ".part", this.activity.getCacheDir());
        } catch (IOException e) {
            deliver(new Outcome(false, safeName, null, mime));
            return;
        }
        this.files.put(id, temp);
        this.names.put(id, safeName);
        this.mimes.put(id, mime);
    }

    public final void type(String id, String mime) {
        if (this.files.containsKey(id)) {
            this.mimes.put(id, mime);
        }
    }

    public final void chunk(String id, String data) {
        File temp = this.files.get(id);
        if (temp == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(temp, true)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            // A write error or bad base64 ends the download; later phases for the id are ignored.
            fail(id);
        }
    }

    public final void end(String id) {
        File temp = this.files.remove(id);
        if (temp == null) {
            return;
        }
        String name = this.names.remove(id);
        String mime = this.mimes.remove(id);
        File target = null;
        Outcome outcome;
        try {
            File dir = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // Null when shared storage is not available.
            if (dir == null) {
                throw new IOException("no downloads folder");
            }
            dir.mkdirs();
            // An existing file keeps its name; the new one becomes "name (1).ext" and so on.
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            target = new File(dir, name);
            for (int n = 1; target.exists(); n++) {
                target = new File(dir, base + " (" + n + ")" + ext);
            }
            // The cache and the downloads folder may be on different volumes, so the file is copied.
            try (InputStream in = new FileInputStream(temp); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // A viewer needs a type; without one from the page it is guessed from the extension.
            if (mime == null || mime.length() == 0) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.length() == 0 ? "" : ext.substring(1).toLowerCase(Locale.ROOT));
                if (mime == null) {
                    mime = "application/octet-stream";
                }
            }
            Uri uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".files", target);
            outcome = new Outcome(true, target.getName(), uri, mime);
        } catch (IOException | IllegalArgumentException e) {
            if (target != null) {
                target.delete();
            }
            outcome = new Outcome(false, name, null, mime);
        }
        temp.delete();
        deliver(outcome);
    }

    public final void fail(String id) {
        File temp = this.files.remove(id);
        if (temp == null) {
            return;
        }
        temp.delete();
        String name = this.names.remove(id);
        deliver(new Outcome(false, name, null, this.mimes.remove(id)));
    }

    public final void deliver(final Outcome outcome) {
        this.activity.mainHandler.post(() -> this.callback.invoke(outcome));
    }

    /** What became of one download: on success the saved file's name, content uri and type. */
    public static final class Outcome {
        public final boolean ok;
        public final String name;
        public final Uri uri;
        public final String mime;

        public Outcome(boolean ok, String name, Uri uri, String mime) {
            this.ok = ok;
            this.name = name;
            this.uri = uri;
            this.mime = mime;
        }
    }
}
