package unnamed;

import android.view.View;

/**
 * A fragment; view is its root view, whose parent is the container.
 */
public final class HostFragment {
    public View view;
}
