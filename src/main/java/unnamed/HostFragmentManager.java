package unnamed;

/**
 * Fragment manager of a host; it makes the effects controllers of its containers.
 */
public final class HostFragmentManager {
    public final EffectsControllerFactory controllerFactory = new EffectsControllerFactory();

    public EffectsControllerFactory getControllerFactory() {
        return controllerFactory;
    }
}
