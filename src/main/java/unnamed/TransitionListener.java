package unnamed;

/**
 * Transition listener whose callbacks do nothing until overridden.
 */
public abstract class TransitionListener {
    public void onTransitionEnd(Transition transition) {
    }
}
