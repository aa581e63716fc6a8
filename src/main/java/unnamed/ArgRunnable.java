package unnamed;

import android.location.Location;
import android.webkit.WebView;

import com.prisanor.app.MainActivity;

/**
 * Runs one call with its argument, chosen by role. Role 3 (LocationConsumer, Location) hands a fix
 * to the consumer. Role 5 (link or null, MainActivity) loads an NFC tag's link.
 */
public final class ArgRunnable implements Runnable {
    public final Object a;
    public final Object b;
    // Selects which of the merged roles this instance plays.
    public final int role;

    public ArgRunnable(Object a, Object b, int role) {
        this.a = a;
        this.b = b;
        this.role = role;
    }

    @Override
    public void run() {
        switch (this.role) {
            case 3:
                ((LocationConsumer) this.a).accept((Location) this.b);
                return;
            default: {
                String url = (String) this.a;
                // A tag with no usable link is ignored.
                if (url == null) {
                    return;
                }
                MainActivity activity = (MainActivity) this.b;
                activity.hideProblem();
                WebView webView = activity.webView;
                if (webView == null) {
                    Preconditions.throwUninitialized("web");
                    throw null;
                }
                webView.loadUrl(url);
            }
        }
    }
}
