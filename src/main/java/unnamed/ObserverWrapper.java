package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * An observer of live data; a subclass says in which states it is active. Nothing reads the live
 * data or the observer back, so they are not kept.
 */
public abstract class ObserverWrapper {
    public ObserverWrapper(LiveData liveData, Observer observer) {
    }

    public abstract boolean shouldBeActive();
}
