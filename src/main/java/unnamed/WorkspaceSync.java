package unnamed;

import com.prisanor.app.MainActivity;

/**
 * Keeps the app cookie in step with the current server after a workspace is settled or changed.
 */
public final class WorkspaceSync {

    public static final void sync(MainActivity activity) {
        activity.syncCookies();
    }
}
