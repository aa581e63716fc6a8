package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Ties an observer to the live data it watches; a subclass says in which states it is active.
 */
public abstract class EnabledStateCallback {
    public final LiveData liveData;
    public final AppPrefs observer;

    public EnabledStateCallback(LiveData liveData, AppPrefs observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    public abstract boolean isEnabled();
}
