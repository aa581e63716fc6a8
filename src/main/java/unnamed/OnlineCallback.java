package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import com.prisanor.app.MainActivity;

/**
 * Retries the page when the network comes back while the offline panel shows.
 */
public final class OnlineCallback extends ConnectivityManager.NetworkCallback implements Runnable {
    public final MainActivity activity;

    public OnlineCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Called on a binder thread; the retry runs on the main thread.
    @Override
    public void onAvailable(Network network) {
        activity.mainHandler.post(this);
    }

    @Override
    public void run() {
        if ("offline".equals(activity.problemState)) {
            activity.refreshPage();
        }
    }
}
