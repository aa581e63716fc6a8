/*
 * Keeps a public listener list; removeListener drops the first equal entry and returns this
 * transition for chaining.
 */
package unnamed;

import java.util.ArrayList;

public final class Transition {
    public final ArrayList<TransitionListener> listeners = new ArrayList<>();

    public Transition removeListener(TransitionListener listener) {
        listeners.remove(listener);
        return this;
    }
}
