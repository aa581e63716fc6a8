/*
 * Tests the download path from the WebView's DownloadListener, through the page's chunked dl
 * messages, to a file in the app's Downloads folder and the bar that opens it. start() fires a
 * download and returns the script the app evaluated in the page. dl() posts one phase message and
 * then waits for the downloads executor and the main looper, so each assertion sees the finished
 * step. Before each test, setUp clears FileProvider's cache and launches a bridged activity.
 */
package com.prisanor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    MainActivity a;
    AppTestSupport.Page page;

    @Before
    public void setUp() throws Exception {
        // FileProvider caches the roots of an earlier test's files dirs
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        a = AppTestSupport.launch(null);
        page = AppTestSupport.bridge();
    }

    /**
     * Fires onDownloadStart with a PDF MIME type and length 9 through the listener that
     * MainActivity set, then returns the last script evaluated in the WebView, or null when
     * nothing was evaluated.
     */
    String start(String url, String disposition) {
        DownloadListener l = shadowOf(a.webView).getDownloadListener();
        l.onDownloadStart(url, "ua", disposition, "application/pdf", 9);
        return shadowOf(a.webView).getLastEvaluatedJavascript();
    }

    void dl(String id, String phase, String extra) throws Exception {
        AppTestSupport.post(a, page, "{\"type\":\"dl\",\"id\":\"" + id + "\",\"phase\":\"" + phase + "\"" + extra + "}");
        // Blocks until a no-op submitted to the downloads executor has run, then idles the main
        // looper so results posted back to the main thread are delivered.
        a.downloads.executor.submit(() -> {}).get();
        ShadowLooper.idleMainLooper();
    }

    File saved(String name) {
        return new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
    }

    // Server download -> page script -> dl phases -> saved file -> bar whose Open views it
    @Test
    public void downloadJob() throws Exception {
        // The colon in the header's file name becomes an underscore, and the URL, name and MIME
        // type reach __kridhaDownload as JSON strings with their slashes escaped.
        assertTrue(start("https://example.com/f?id=1", "attachment; filename=\"re:port.txt\"")
                .endsWith("__kridhaDownload(\"https:\\/\\/example.com\\/f?id=1\",\"re_port.txt\",\"application\\/pdf\")"));
        dl("d1", "start", ",\"name\":\"re_port.txt\",\"mime\":\"\"");
        dl("d1", "type", ",\"mime\":\"text/plain\"");
        // Appended in order, the two base64 chunks must give the file body hello.
        dl("d1", "chunk", ",\"data\":\"aGVs\"");
        dl("d1", "chunk", ",\"data\":\"bG8=\"");
        dl("d1", "end", "");
        assertEquals("hello", new String(Files.readAllBytes(saved("re_port.txt").toPath())));
        assertEquals("Saved re_port.txt", ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString());
        // Open starts ACTION_VIEW on the file's FileProvider URI, typed with the MIME type from
        // the type phase rather than the one from onDownloadStart.
        a.findViewById(R.id.snackbar_action).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.prisanor.app.files/downloads/re_port.txt", view.getData().toString());
        assertEquals("text/plain", view.getType());
        assertNull(a.findViewById(R.id.snackbar_text));
    }

    // Content-Disposition forms, and the guess when there is none
    @Test
    public void dispositionNames() {
        // filename* in UTF-8 wins over filename and is percent-decoded with + kept as is; an
        // unknown charset falls back to filename, whose escaped quote becomes _; an unquoted value
        // is trimmed and ends at the semicolon; with no header, the URL's last segment is used.
        String[][] cases = {
                {"attachment; filename*=UTF-8''na%C3%AFve%20a+b.txt; filename=\"x.txt\"", "na\u00efve a+b.txt"},
                {"attachment; filename*=bogus''x.txt; filename=\"q\\\"t.txt\"", "q_t.txt"},
                {"attachment; filename= plain.csv ; size=3", "plain.csv"},
                {null, "report.pdf"}};
        for (String[] c : cases) {
            assertTrue(c[1], start("https://example.com/get/report.pdf", c[0]).contains(",\"" + c[1] + "\","));
        }
    }

    // Off-server URLs open externally; blob: URLs still go to the page
    @Test
    public void offServerGoesExternal() {
        // A URL off the server host gets no page script and is opened by an external activity.
        assertNull(start("https://other.org/a.pdf", null));
        assertEquals("other.org", shadowOf(a).getNextStartedActivity().getData().getHost());
        // A blob: URL goes to the page script whatever its origin, and no activity starts.
        assertTrue(start("blob:https://other.org/1", null).contains("blob:"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // Unknown ids are ignored; fail deletes the temp file and shows a toast
    @Test
    public void failAndUnknownId() throws Exception {
        // Phases for an id that never started are dropped, with no toast and no bar.
        dl("zz", "chunk", ",\"data\":\"aGVs\"");
        dl("zz", "end", "");
        assertNull(ShadowToast.getLatestToast());
        assertNull(a.findViewById(R.id.snackbar_text));
        dl("d2", "start", ",\"name\":\"a.bin\"");
        dl("d2", "chunk", ",\"data\":\"aGVs\"");
        assertEquals(1, a.getCacheDir().list((d, n) -> n.endsWith(".part")).length);
        // fail removes the partial file, shows the failure toast and leaves nothing in Downloads.
        dl("d2", "fail", ",\"error\":\"read\"");
        assertEquals(0, a.getCacheDir().list((d, n) -> n.endsWith(".part")).length);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(saved("a.bin").exists());
    }

    // A second file of the same name is made unique; its bar replaces the first and times out
    @Test
    public void duplicateNameAndBarTimeout() throws Exception {
        for (String id : new String[]{"a", "b"}) {
            dl(id, "start", ",\"name\":\"r.txt\"");
            dl(id, "chunk", ",\"data\":\"" + (id.equals("a") ? "YQ==" : "Yg==") + "\"");
            dl(id, "end", "");
        }
        assertEquals("a", new String(Files.readAllBytes(saved("r.txt").toPath())));
        // The second save of r.txt gets " (1)" before the extension instead of replacing the first
        // file.
        assertEquals("b", new String(Files.readAllBytes(saved("r (1).txt").toPath())));
        assertEquals("Saved r (1).txt", ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString());
        // Three seconds of main-looper time are enough for the bar to time out.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(a.findViewById(R.id.snackbar_text));
    }
}
