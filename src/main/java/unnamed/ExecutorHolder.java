package unnamed;

public final class ExecutorHolder {
    // The same main-thread executor the scan task uses.
    public static final MainThreadExecutor main = TaskExecutors.MAIN_THREAD;

    private ExecutorHolder() {
    }
}
