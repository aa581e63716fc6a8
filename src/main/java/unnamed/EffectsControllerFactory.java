package unnamed;

import android.view.ViewGroup;

/**
 * Makes the effects controller of a fragment container.
 */
public final class EffectsControllerFactory {
    public EffectsController create(ViewGroup container) {
        return new EffectsController();
    }
}
