package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Runs the enter/exit effects of the fragments in one container. Each operation is a Runnable
 * that completes its effect.
 */
public final class EffectsController {
    // One controller per container, dropped with the container.
    private static final WeakHashMap<ViewGroup, EffectsController> CONTROLLERS = new WeakHashMap<>();

    public final ArrayList<Runnable> operations = new ArrayList<>();

    public static EffectsController getOrCreate(ViewGroup container, EffectsControllerFactory factory) {
        EffectsController controller = CONTROLLERS.get(container);
        if (controller == null) {
            controller = factory.create(container);
            CONTROLLERS.put(container, controller);
        }
        return controller;
    }

    // Completes every pending effect at once.
    public void forceCompleteAll() {
        ArrayList<Runnable> pending = new ArrayList<>(operations);
        operations.clear();
        for (Runnable operation : pending) {
            operation.run();
        }
    }
}
