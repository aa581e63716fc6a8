package unnamed;

import android.app.Activity;
import android.app.Application;

public abstract class ActivityCallbacks {
    /**
     * Activity.registerActivityLifecycleCallbacks exists from API 29; both arguments are
     * null-checked first.
     */
    public static final void registerLifecycleCallback(Activity activity, Application.ActivityLifecycleCallbacks callback) {
        Preconditions.checkParameter(activity, "activity");
        Preconditions.checkParameter(callback, "callback");
        activity.registerActivityLifecycleCallbacks(callback);
    }
}
