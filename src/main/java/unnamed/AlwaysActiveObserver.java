package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Reports active in every state, whatever the constructor arguments hold.
 */
public final class AlwaysActiveObserver extends ObserverWrapper {

    public AlwaysActiveObserver(LiveData liveData, Observer observer) {
        super(liveData, observer);
    }

    @Override // unnamed.ObserverWrapper
    public final boolean shouldBeActive() {
        return true;
    }
}
