package unnamed;

/**
 * Hands a task's result to a function. Role 0 wraps the fused fix handler, role 1 the settings
 * check's success handler; both run it the same way.
 */
public final class ListenerAdapter {
    public final Transformer fn;

    public ListenerAdapter(int role, Transformer fn) {
        this.fn = fn;
    }

    public final void onSuccess(Object result) {
        fn.transform(result);
    }
}
