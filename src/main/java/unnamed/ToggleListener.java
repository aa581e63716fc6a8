package unnamed;

/**
 * Two separate callbacks, so enabled and visible states change independently.
 */
public abstract class ToggleListener {
    public abstract void setEnabledState(boolean state);

    public abstract void setVisibleState(boolean state);
}
