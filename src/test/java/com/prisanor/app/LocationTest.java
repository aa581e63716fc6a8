/*
 * These Robolectric tests cover the activity's answer to the page's "locate" bridge message and to
 * the WebView geolocation prompt. Each test first calls start, which sets the fine-location grant
 * and the stored "location_explained" flag and then launches the activity. It posts numbered
 * locate messages through AppTestSupport and reads the JSON replies collected in page. Three
 * helpers supply the outside events the code waits for: the system permission result (answer), a
 * press on the latest dialog's button (click) and a simulated GPS fix (fix). Each helper then
 * idles the main looper so the callbacks it posted run before the asserts.
 */
package com.prisanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.webkit.WebChromeClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * String.format fills the id, so locate(7) posts {"id":7,"type":"locate"}, and the reply must
     * echo that id.
     */
    static final String LOCATE = "{\"id\":%d,\"type\":\"locate\"}";

    MainActivity activity;
    AppTestSupport.Page page;

    /**
     * commit writes the preference synchronously, so the flag is stored before launch reads it. A
     * false value is written explicitly rather than left absent.
     */
    void start(boolean fine, boolean explained) {
        if (fine) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit().putBoolean("location_explained", explained).commit();
        activity = AppTestSupport.launch(null);
        page = AppTestSupport.bridge();
    }

    void locate(int id) {
        AppTestSupport.post(activity, page, String.format(LOCATE, id));
    }

    /**
     * optBoolean yields false when "settings" is missing, so expecting false also accepts a reply
     * without the key.
     */
    void assertError(int id, String error, boolean settings) throws Exception {
        JSONObject r = page.last();
        assertEquals(id, r.getInt("id"));
        assertEquals(error, r.getString("error"));
        assertEquals(settings, r.optBoolean("settings"));
    }

    // answers the system permission prompt, granting the given permissions
    void answer(String... granted) {
        // The results array follows the order of the requested permissions: 0 (PERMISSION_GRANTED)
        // for each listed permission and -1 (PERMISSION_DENIED) for the rest. answer() with no
        // arguments therefore denies everything. The results go straight to
        // onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(r.requestedPermissions).contains(FINE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        int[] results = new int[r.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Arrays.asList(granted).contains(r.requestedPermissions[i]) ? 0 : -1;
        }
        activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    void click(int which) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The fix is stamped with the current elapsed time and marked as a mock, and the reply's
     * "mock" field is checked against that mark. simulateLocation hands the fix to the
     * LocationManager's listeners.
     */
    void fix() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(12.5);
        l.setLongitude(-3.25);
        l.setAccuracy(7f);
        l.setTime(1234567L);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        l.setMock(true);
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    // Locate with the permission held replies with the fix
    @Test
    public void locateRepliesFix() throws Exception {
        start(true, false);
        locate(7);
        // No reply arrives before a fix, so the request stays pending until fix() runs.
        assertTrue(page.replies.isEmpty());
        fix();
        JSONObject r = page.last();
        assertEquals(7, r.getInt("id"));
        assertEquals(12.5, r.getDouble("lat"), 0);
        assertEquals(-3.25, r.getDouble("lng"), 0);
        assertEquals(7.0, r.getDouble("accuracy"), 0);
        assertEquals(1234567L, r.getLong("time"));
        assertTrue(r.getBoolean("mock"));
    }

    // one job at a time: a second locate is busy, the first still answers
    @Test
    public void busyWhilePending() throws Exception {
        start(true, false);
        locate(1);
        // The second request gets "busy" at once, and the fix afterwards still answers id 1.
        locate(2);
        assertError(2, "busy", false);
        fix();
        assertEquals(1, page.last().getInt("id"));
        assertEquals(12.5, page.last().getDouble("lat"), 0);
    }

    // the prompt refused: denied, with the settings flag once no rationale may be shown
    @Test
    public void deniedPrompt() throws Exception {
        start(false, true);
        // While a rationale may be shown, a refusal is plain "denied". Once it may not, the reply
        // carries settings=true and a dialog stays open.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        locate(1);
        answer();
        assertError(1, "denied", false);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, false);
        locate(2);
        answer();
        assertError(2, "denied", true);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // coarse only is imprecise, with the settings flag
    @Test
    public void coarseOnlyImprecise() throws Exception {
        start(false, true);
        locate(1);
        // Granting coarse but not fine location gives "imprecise", with the settings flag.
        answer(COARSE);
        assertError(1, "imprecise", true);
    }

    // location switched off gives off
    @Test
    public void locationOff() throws Exception {
        start(true, false);
        // With location disabled, the reply is "off" and the settings flag is false.
        shadowOf(activity.getSystemService(LocationManager.class)).setLocationEnabled(false);
        locate(1);
        assertError(1, "off", false);
    }

    // no fix: the 40 s backstop replies timeout
    @Test
    public void timeout() throws Exception {
        start(true, false);
        locate(1);
        // At 39 s nothing has replied yet. One more second reaches the 40 s backstop and produces
        // "timeout".
        ShadowLooper.idleMainLooper(39, TimeUnit.SECONDS);
        assertTrue(page.replies.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertError(1, "timeout", false);
    }

    // the explanation dialog: Not now refuses a waiting prompt or replies denied, freeing the helper; Continue stores the flag and prompts
    @Test
    public void explanationDialog() throws Exception {
        // Because location_explained is false, the explanation dialog comes before any system
        // prompt.
        start(false, false);
        List<Boolean> answers = new ArrayList<>();
        activity.webView.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", (o, allow, retain) -> answers.add(allow));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(false), answers);
        locate(1);
        // A locate while the explanation is unseen opens the dialog and requests no permission.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertError(1, "denied", false);
        locate(2);
        // Only the "denied" reply for id 1 exists, so locate(2) was accepted and not answered
        // "busy". This shows that Not now freed the helper.
        assertEquals(1, page.replies.size());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).getBoolean("location_explained", false));
        answer(FINE, COARSE);
        fix();
        assertEquals(2, page.last().getInt("id"));
        assertTrue(page.last().has("lat"));
    }

    // Geolocation prompt: foreign origin refused, asked when idle, refused when busy, granted when held
    @Test
    public void geolocationPrompt() throws Exception {
        // Here the explanation is already stored, so the first prompt from the server origin goes
        // straight to the system request.
        start(false, true);
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        List<String> answers = new ArrayList<>();
        // The foreign origin is refused at once, with allow and retain both false.
        chrome.onGeolocationPermissionsShowPrompt("https://evil.test", (o, allow, retain) -> answers.add(o + allow + retain));
        assertEquals(Arrays.asList("https://evil.testfalsefalse"), answers);
        String origin = "https://example.com";
        chrome.onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> answers.add("first" + allow));
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // This prompt arrives while the system request is still open. It is refused immediately,
        // which is why "busyfalse" comes before "firsttrue".
        chrome.onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> answers.add("busy" + allow));
        locate(1);
        assertError(1, "busy", false);
        answer(FINE, COARSE);
        chrome.onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> answers.add("held" + allow));
        assertEquals(Arrays.asList("https://evil.testfalsefalse", "busyfalse", "firsttrue", "heldtrue"), answers);
        // The single reply is the "busy" error for id 1. Granted prompts add nothing to page.
        assertEquals(1, page.replies.size());
    }
}
