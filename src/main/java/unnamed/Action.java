package unnamed;

/** A bar's action, run when its button is pressed. */
public interface Action {
    void invoke();
}
