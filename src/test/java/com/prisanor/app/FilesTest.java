/*
 * Tests MainActivity's file chooser, the WebView's capture permission requests, NFC tag handling
 * and image re-encoding under Robolectric. Small subclasses supply FileChooserParams and
 * PermissionRequest. Helpers answer runtime permission prompts, create picked files behind
 * FileProvider URIs with readable streams, and wait for background re-encoding to reach the main
 * thread. A picked image comes back as a JPEG named CMP_<digits>.jpg in cache/camera, which jpeg()
 * checks by its leading bytes and decoded size. The NFC tests dispatch mock tags to the activity's
 * adapter and read the URL the WebView loaded.
 */
package com.prisanor.app;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static android.provider.MediaStore.ACTION_IMAGE_CAPTURE;
import static android.provider.MediaStore.ACTION_VIDEO_CAPTURE;
import static android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE;
import static android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPausedLooper;

import unnamed.CameraImageHelper;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /**
     * Chooser parameters with a fixed MODE_OPEN, the given accept strings, no capture flag and no
     * intent of their own.
     */
    static class Params extends WebChromeClient.FileChooserParams {
        final String[] accept;
        Params(String... accept) { this.accept = accept; }
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return accept; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return null; }
    }

    /**
     * A permission request from the given origin; grant stores the granted list's string form,
     * deny stores denied, and answer stays null until the app decides.
     */
    static class Req extends PermissionRequest {
        final String origin;
        final String[] res;
        String answer;
        Req(String origin, String... res) { this.origin = origin; this.res = res; }
        public Uri getOrigin() { return Uri.parse(origin); }
        public String[] getResources() { return res; }
        public void grant(String[] r) { answer = Arrays.toString(r); }
        public void deny() { answer = "denied"; }
    }

    // FileProvider keeps the first test's cache folder; each test has its own
    @Before
    public void freshPaths() throws Exception {
        Field f = FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    static void grant(String p) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
    }

    /**
     * Checks that the last permission prompt asked for exactly p, then grants it and delivers the
     * result with one grant code 0 (PERMISSION_GRANTED).
     */
    static void answer(MainActivity a, String p) {
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals("[" + p + "]", Arrays.toString(asked.requestedPermissions));
        grant(p);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
    }

    /**
     * Opens the page's file chooser with a callback that appends each delivered Uri array, or
     * null, to got, and returns what the app then started for a result.
     */
    static IntentForResult open(MainActivity a, List<Uri[]> got, String... accept) {
        a.webView.getWebChromeClient().onShowFileChooser(a.webView, got::add, new Params(accept));
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /**
     * Joins the actions of the chooser's EXTRA_INITIAL_INTENTS; one camera intent, for example,
     * gives just its capture action.
     */
    static String initial(IntentForResult r) {
        String s = "";
        for (Object i : r.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) s += ((Intent) i).getAction();
        return s;
    }

    /**
     * Writes a w by h PNG, or the bytes of text when w is 0, under cache/camera, and returns its
     * FileProvider URI so the picked file resolves like another app's content.
     */
    static Uri pick(MainActivity a, String name, int w, int h) throws IOException {
        File f = new File(a.getCacheDir(), "camera/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (w > 0) Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            else out.write("text".getBytes());
        }
        Uri u = FileProvider.getUriForFile(a, "com.prisanor.app.files", f);
        // the picking app's stream: a provider's descriptor can't be closed on this JVM
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(u, () -> {
            try {
                return new FileInputStream(f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return u;
    }

    // Checks a re-encoded JPEG in cache/camera and gives its size
    static BitmapFactory.Options jpeg(MainActivity a, Uri u) throws IOException {
        // The output must be a new file named CMP_ plus digits with a .jpg extension under the
        // camera path.
        assertTrue(u.toString(), u.toString().matches("content://com\\.prisanor\\.app\\.files/camera/CMP_\\d+\\.jpg"));
        String path = a.getCacheDir() + "/camera/" + u.getLastPathSegment();
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(path)) {
            in.read(head);
        }
        // Read as signed Java bytes, the first two bytes must be 0xFF 0xD8, the JPEG
        // start-of-image marker.
        assertEquals("[-1, -40]", Arrays.toString(head));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o;
    }

    // Waits for the background re-encoding and runs its delivery on the main thread
    static void await(List<Uri[]> got) {
        // Polls up to 50 times for 100 ms each, about five seconds in all, and stops as soon as
        // the callback has delivered something.
        ShadowPausedLooper l = (ShadowPausedLooper) shadowOf(getMainLooper());
        for (int i = 0; got.isEmpty() && i < 50; i++) {
            l.poll(100);
            l.idle();
        }
    }

    // An image input asks for CAMERA, then a picked image comes back as a JPEG in cache/camera
    @Test
    public void pickedImageIsReencoded() throws Exception {
        MainActivity a = AppTestSupport.launch(null);
        List<Uri[]> got = new ArrayList<>();
        // With CAMERA not granted, an image accept type first shows the permission prompt instead
        // of the chooser.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", open(a, got, "image/*").intent.getAction());
        answer(a, "android.permission.CAMERA");
        // Once the permission is granted, the chooser opens with still-camera capture as its extra
        // choice.
        IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ACTION_IMAGE_CAPTURE, initial(chooser));
        // The picked 40 by 30 PNG must come back as one re-encoded JPEG, not as its original URI.
        shadowOf(a).receiveResult(chooser.intent, RESULT_OK, new Intent().setData(pick(a, "in.png", 40, 30)));
        await(got);
        assertEquals(1, got.get(0).length);
        jpeg(a, got.get(0)[0]);
    }

    // The page's capture requests
    @Test
    public void captureRequests() {
        MainActivity a = AppTestSupport.launch(null);
        WebChromeClient c = a.webView.getWebChromeClient();
        String base = a.server.baseUrl(null);
        Req foreign = new Req("https://other.example.org", RESOURCE_VIDEO_CAPTURE);
        Req unmapped = new Req(base, PermissionRequest.RESOURCE_MIDI_SYSEX);
        Req video = new Req(base, RESOURCE_VIDEO_CAPTURE);
        Req audio = new Req(base, RESOURCE_AUDIO_CAPTURE);
        Req second = new Req(base, RESOURCE_AUDIO_CAPTURE);
        // CAMERA is already granted, so the video request can be answered at once; RECORD_AUDIO is
        // not granted.
        grant("android.permission.CAMERA");
        // Handled in order: a foreign origin, a resource with no Android permission behind it,
        // video, audio, then audio again while the first audio prompt is still open.
        for (Req r : new Req[] {foreign, unmapped, video, audio, second}) c.onPermissionRequest(r);
        assertEquals("denied", foreign.answer);
        assertEquals("denied", unmapped.answer);
        assertEquals("[" + RESOURCE_VIDEO_CAPTURE + "]", video.answer);
        // Audio waits for the RECORD_AUDIO prompt, and the second audio request is denied rather
        // than queued behind it.
        assertNull(audio.answer);
        assertEquals("denied", second.answer);
        answer(a, "android.permission.RECORD_AUDIO");
        assertEquals("[" + RESOURCE_AUDIO_CAPTURE + "]", audio.answer);
    }

    static MainActivity nfcApp() {
        // Declares the NFC feature and hardware before launch, so the launched activity's
        // nfcAdapter can dispatch tags.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        return AppTestSupport.launch(null);
    }

    // Lets reader mode find a tag with the record; gives the page then loaded
    static String read(MainActivity a, NdefRecord r) {
        Bundle b = new Bundle();
        b.putParcelable("ndefmsg", new NdefMessage(r));
        // The idle after dispatch runs the app's main-thread handling before the loaded URL is
        // read.
        shadowOf(a.nfcAdapter).dispatchTagDiscovered(Tag.createMockTag(new byte[] {1}, new int[] {6}, new Bundle[] {b}, 0));
        shadowOf(getMainLooper()).idle();
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    // A tag's server link is loaded, a bare code goes to /q/<code>
    @Test
    public void nfcTagLoadsLink() {
        MainActivity a = nfcApp();
        String base = a.server.baseUrl(null);
        assertEquals(base + "/account", read(a, NdefRecord.createUri(base + "/account")));
        // A text record is trimmed and lowercased, then loaded under /q/.
        assertEquals(base + "/q/ab12-cd", read(a, NdefRecord.createTextRecord("en", " AB12-cd ")));
    }

    static NdefRecord text(int status, byte[] body) {
        // The payload is the status byte, then status & 0x3f language bytes left as zeros, then
        // the body; status 0x05 with code5, for example, gives 1 + 5 + 5 = 11 bytes, with the body
        // from index 6.
        byte[] p = new byte[body.length + 1 + (status & 0x3f)];
        p[0] = (byte) status;
        System.arraycopy(body, 0, p, p.length - body.length, body.length);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null, p);
    }

    // NFC Text records: UTF-16, the language length, empty payloads
    @Test
    public void nfcTextDecoding() throws Exception {
        MainActivity a = nfcApp();
        String base = a.server.baseUrl(null);
        // Status 0x82 sets the UTF-16 bit and gives a two-byte language, so the 12-byte UTF-16BE
        // body starts at index 3.
        assertEquals(base + "/q/code16", read(a, text(0x82, "code16".getBytes("UTF-16BE"))));
        assertEquals(base + "/q/code5", read(a, text(0x05, "code5".getBytes("UTF-8"))));
        String before = shadowOf(a.webView).getLastLoadedUrl();
        // An empty Text payload loads nothing, so the last URL stays as it was.
        assertEquals(before, read(a, new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null, new byte[0])));
    }

    // Accept types: comma lists, extensions, video, empty meaning any
    @Test
    public void acceptTypes() {
        MainActivity a = AppTestSupport.launch(null);
        grant("android.permission.CAMERA");
        List<Uri[]> got = new ArrayList<>();
        // Accept strings are split at commas and trimmed; extensions map to MIME types regardless
        // of case, and an unknown one such as .zzz is dropped.
        IntentForResult r = open(a, got, "video/*, .PDF", " .xlsx ", ".zzz");
        Intent get = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[video/*, application/pdf, application/vnd.openxmlformats-officedocument.spreadsheetml.sheet]",
                Arrays.toString(get.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
        // Any video type offers video capture rather than photo capture among the initial intents.
        assertEquals(ACTION_VIDEO_CAPTURE, initial(r));
        assertEquals(ACTION_VIDEO_CAPTURE, initial(open(a, got, ".MOV")));
        // An empty accept string means any type, with the photo camera offered.
        r = open(a, got, "");
        assertEquals("*/*", ((Intent) r.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals(ACTION_IMAGE_CAPTURE, initial(r));
        assertEquals(ACTION_IMAGE_CAPTURE, initial(open(a, got, ".JPG")));
    }

    // A second chooser answers the first with null; a cancel answers null
    @Test
    public void secondChooserAndCancel() {
        MainActivity a = AppTestSupport.launch(null);
        List<Uri[]> first = new ArrayList<>(), second = new ArrayList<>();
        // Opening a second chooser answers the first callback with null before waiting on the new
        // one.
        open(a, first, "text/plain");
        IntentForResult r = open(a, second, "text/plain");
        assertEquals(Collections.singletonList(null), first);
        assertTrue(second.isEmpty());
        // A cancelled result answers the current callback with null and does not call the first
        // one again.
        shadowOf(a).receiveResult(r.intent, RESULT_CANCELED, null);
        assertEquals(Collections.singletonList(null), second);
        assertEquals(1, first.size());
    }

    // prepareImageUris keeps non-images and failures, caps the size at 2048 px
    @Test
    public void prepareImageUris() throws Exception {
        MainActivity a = AppTestSupport.launch(null);
        // big is 3000 by 1200, txt is not an image, and gone shares big's path with a name that
        // has no file behind it.
        Uri big = pick(a, "big.png", 3000, 1200), txt = pick(a, "a.txt", 0, 0);
        Uri gone = Uri.parse(big.toString().replace("big", "gone"));
        Uri[] out = CameraImageHelper.prepareImageUris(a, new Uri[] {big, txt, gone});
        BitmapFactory.Options o = jpeg(a, out[0]);
        // The longer side is capped at 2048 and the other side scales with it: 1200 * 2048 / 3000
        // = 819.2, stored as 819.
        assertEquals(2048, o.outWidth);
        assertEquals(819, o.outHeight);
        // Entries that are not images, or that fail to load, come back unchanged and in their
        // original places.
        assertEquals(Arrays.asList(txt, gone), Arrays.asList(out).subList(1, 3));
    }
}
