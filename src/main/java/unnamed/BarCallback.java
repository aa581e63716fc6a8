package unnamed;

/** How BarManager shows and hides a queued bar. */
public interface BarCallback {
    void show();

    void dismiss(int event);
}
