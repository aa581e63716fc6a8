package unnamed;

import androidx.lifecycle.LiveData;

/**
 * An observer of live data; a subclass says in which states it is active. Nothing reads the live
 * data or the observer back, so they are not kept.
 */
public abstract class EnabledStateCallback {
    public EnabledStateCallback(LiveData liveData, AppPrefs observer) {
    }

    public abstract boolean isEnabled();
}
