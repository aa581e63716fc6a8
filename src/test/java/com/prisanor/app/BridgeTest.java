/*
 * Drives MainActivity's page bridge end to end under Robolectric. Each test launches the activity,
 * enables replies with bridge(), posts JSON messages as a page would, and reads the JSON the app
 * posts back. The tests cover the scan, dictate, print and top message types, the rules for when a
 * reply is sent at all, and which messages are dropped. Platform pieces the app calls are faked
 * around it: a PNG in the cache dir for scans, a resolvable speech recognizer, a proxied print
 * binder and an overridden WebView.
 */
package com.prisanor.app;

import static com.prisanor.app.AppTestSupport.bridge;
import static com.prisanor.app.AppTestSupport.launch;
import static com.prisanor.app.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.IPrintManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Renders a ZXing bit matrix to a PNG with one pixel per module: set bits become black (0) and
     * clear bits white (0xffffff), so a reader of the file sees an ordinary picture.
     */
    private static void image(File file, BitMatrix m) throws Exception {
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        ImageIO.write(img, "png", file);
    }

    // Scan: a QR code in the scanner's image is sent back; a picture with no code fails; no image is a cancel
    @Test
    public void scan() throws Exception {
        // Each scan below follows a change to cache/scan.png: first a QR code, then a blank
        // matrix, then no file at all, and the replies track those three cases.
        MainActivity a = launch(null);
        AppTestSupport.Page page = bridge();
        File png = new File(a.getCacheDir(), "scan.png");
        // A 200 by 200 QR code holding ABC-123; the reply carries that text, the reported format
        // number and the request id.
        image(png, new QRCodeWriter().encode("ABC-123", BarcodeFormat.QR_CODE, 200, 200));
        post(a, page, "{\"id\":1,\"type\":\"scan\"}");
        assertEquals("{\"value\":\"ABC-123\",\"format\":256,\"id\":1}", page.last().toString());
        // A fresh 200 by 200 BitMatrix has no bits set, so the PNG is plain white and the reply
        // must be an error other than cancelled.
        image(png, new BitMatrix(200));
        post(a, page, "{\"id\":2,\"type\":\"scan\"}");
        assertEquals(2, page.last().getInt("id"));
        assertNotEquals("cancelled", page.last().getString("error"));
        // With the file gone, the reply is exactly the cancelled error for id 3.
        png.delete();
        post(a, page, "{\"id\":3,\"type\":\"scan\"}");
        assertEquals("{\"error\":\"cancelled\",\"id\":3}", page.last().toString());
    }

    // Dictate: no recognizer answers null at once; a second request answers the first; the result's first text
    @Test
    public void dictate() {
        MainActivity a = launch(null);
        AppTestSupport.Page page = bridge();
        // Makes startActivity fail for intents that no installed activity resolves, so the first
        // dictate finds no recognizer and is answered at once with only its id.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        post(a, page, "{\"id\":1,\"type\":\"dictate\"}");
        assertEquals("{\"id\":1}", page.last().toString());
        // Registers a fake recognizer activity for RECOGNIZE_SPEECH, so later dictate requests can
        // start it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "rec";
        info.activityInfo.name = "rec.Main";
        Intent speech = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(speech, info);
        post(a, page, "{\"id\":2,\"type\":\"dictate\",\"lang\":\"de\"}");
        // The page's lang field reaches the recognizer intent as EXTRA_LANGUAGE.
        assertEquals("de", shadowOf(a).getNextStartedActivity().getStringExtra("android.speech.extra.LANGUAGE"));
        // Starting request 3 while request 2 is still open answers 2 with a bare id before 3 waits
        // for its result.
        post(a, page, "{\"id\":3,\"type\":\"dictate\"}");
        assertEquals("{\"id\":2}", page.last().toString());
        Intent data = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("hallo welt", "hello")));
        // Delivers RESULT_OK (-1) to the second recognizer start; only the first of the two
        // results is sent, tagged with id 3.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, data);
        assertEquals("{\"text\":\"hallo welt\",\"id\":3}", page.last().toString());
    }

    // Print: the job goes to the print service named by the page title cut to 80; a failure shows no_print
    @Test
    public void print() {
        MainActivity a = launch(null);
        List<Object> jobs = new ArrayList<>();
        shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PRINTING, true);
        // Robolectric's activity shares the application's ContextImpl; PrintManager wants the activity
        ReflectionHelpers.callInstanceMethod(a.getBaseContext(), "setOuterContext", ClassParameter.from(Context.class, a));
        // Installs a print binder whose print call records its first argument, the job name; the
        // first call succeeds and any later call throws.
        ShadowServiceManager.addBinderService("print", IPrintManager.class, (IPrintManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IPrintManager.class}, (p, m, args) -> {
                    // ArrayList.add always returns true, so only the size test decides: the first
                    // call returns null and the second throws.
                    if (m.getName().equals("print") && jobs.add(args[0]) && jobs.size() > 1) {
                        throw new IllegalStateException();
                    }
                    return null;
                }));
        // Replaces the WebView with one whose title is 90 characters long and whose adapter does
        // nothing, so the job name can be checked without rendering.
        a.webView = new WebView(a) {
            @Override
            public String getTitle() {
                return "T".repeat(90);
            }

            @Override
            public PrintDocumentAdapter createPrintDocumentAdapter(String name) {
                return new PrintDocumentAdapter() {
                    @Override
                    public void onLayout(PrintAttributes o, PrintAttributes n, CancellationSignal c, LayoutResultCallback l, Bundle b) {
                    }

                    @Override
                    public void onWrite(PageRange[] p, ParcelFileDescriptor d, CancellationSignal c, WriteResultCallback w) {
                    }
                };
            }
        };
        post(a, bridge(), "{\"type\":\"print\"}");
        // The 90-character title is cut to its first 80 characters for the job name.
        assertEquals(Arrays.asList("T".repeat(80)), jobs);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The second print call throws inside the binder, and the app shows R.string.no_print
        // instead.
        post(a, bridge(), "{\"type\":\"print\"}");
        assertEquals(a.getString(R.string.no_print), ShadowToast.getTextOfLatestToast());
    }

    // top: the page's flag decides whether a pull may refresh; a missing flag counts as top
    @Test
    public void top() {
        MainActivity a = launch(null);
        AppTestSupport.Page page = bridge();
        // top false means the page is scrolled down, so canChildScrollUp reports true and a pull
        // does not refresh.
        post(a, page, "{\"type\":\"top\",\"top\":false}");
        assertTrue(a.swipeRefresh.canChildScrollUp());
        // Without the flag the page counts as at the top again, so a pull may refresh.
        post(a, page, "{\"type\":\"top\"}");
        assertFalse(a.swipeRefresh.canChildScrollUp());
    }

    // replyToMessage: no reply without the listener feature or without an id; the id is copied
    @Test
    public void replyNeedsId() {
        MainActivity a = launch(null);
        // A page made without bridge(): launch cleared WEB_MESSAGE_LISTENER, so the reply to id 4
        // is dropped.
        AppTestSupport.Page page = new AppTestSupport.Page();
        post(a, page, "{\"id\":4,\"type\":\"scan\"}");
        assertTrue(page.replies.isEmpty());
        // Only the feature flag matters here; the earlier page object keeps collecting replies.
        bridge();
        post(a, page, "{\"type\":\"scan\"}");
        assertTrue(page.replies.isEmpty());
        // With an id, the reply goes out and carries that id unchanged.
        post(a, page, "{\"id\":5,\"type\":\"scan\"}");
        assertEquals("{\"error\":\"cancelled\",\"id\":5}", page.last().toString());
    }

    // dispatch: bad JSON, no type and an unknown type (one with the hash of "top") are ignored
    @Test
    public void unknownIgnored() {
        MainActivity a = launch(null);
        AppTestSupport.Page page = bridge();
        // Plain text that is not JSON.
        post(a, page, "top");
        // Valid JSON without a type field.
        post(a, page, "{\"id\":1,\"top\":false}");
        // tpQ has the same String.hashCode as top (115029), so only a full string comparison keeps
        // it out; its top:false must leave atTop unchanged.
        post(a, page, "{\"id\":2,\"type\":\"tpQ\",\"top\":false}");
        assertTrue(a.atTop);
        assertTrue(page.replies.isEmpty());
    }
}
