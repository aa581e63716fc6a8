package unnamed;

import android.content.Intent;

import com.prisanor.app.MainActivity;

/**
 * Tells the running MainActivity (singleTop) that the stored workspace changed; its onNewIntent
 * rebuilds the WebView for it.
 */
public final class AppRestarter {

    public static final void restart(MainActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class)
                .putExtra("kridha.workspaceChanged", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
