package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// Two roles under one name: the app's preferences (value = SharedPreferences), and, from the
// no-arg constructor, the cancellation token source of a fused location call (value =
// PendingTask).
public final class AppPrefs {
    public final Object value;

    public AppPrefs(Context context) {
        this.value = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public AppPrefs() {
        this.value = new PendingTask();
    }

    // Nothing stores another server, so the default is always current.
    public static ServerConfig currentServer() {
        return ServerConfig.DEFAULT;
    }

    // The workspace label: null = never chosen, "" = the base host.
    public String getWorkspace() {
        return ((SharedPreferences) value).getString("workspace", null);
    }

    public void setWorkspace(String workspace) {
        ((SharedPreferences) value).edit().putString("workspace", workspace).apply();
    }
}
