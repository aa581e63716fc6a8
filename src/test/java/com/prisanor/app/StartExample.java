package com.prisanor.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: launches the real MainActivity, with the launch URL given as -Durl=..., and prints
 * what the app shows. Run it with: mvn -B -q test -Dtest=StartExample [-Durl=https://...]
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        String url = System.getProperty("url", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (!url.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        ShadowWebView web = shadowOf(activity.webView);
        System.out.println("workspace: \"" + activity.prefs.getWorkspace() + "\"");
        System.out.println("loaded: " + web.getLastLoadedUrl());
        // Under Robolectric the WebView reports no document-start scripts, so the bridge script
        // goes in as each server page starts.
        activity.webView.getWebViewClient().onPageStarted(activity.webView, web.getLastLoadedUrl(), null);
        String script = web.getLastEvaluatedJavascript();
        System.out.println("bridge script: " + (script != null && script.contains("KridhaNative") ? "injected" : "missing"));
        boolean shown = activity.problemView.getVisibility() == View.VISIBLE;
        System.out.println("problem panel: " + (shown ? "shown: " + ((TextView) activity.findViewById(R.id.problemTitle)).getText() : "hidden"));
        controller.pause().stop().destroy();
    }
}
