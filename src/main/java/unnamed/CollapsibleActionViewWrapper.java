/*
 * Hosts an action view as the only child of a FrameLayout and keeps a reference to it typed as
 * CollapsibleActionView.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements CollapsibleContainer {
    public final CollapsibleActionView actionView;

    public CollapsibleActionViewWrapper(View actionView) {
        super(actionView.getContext());
        // The cast throws ClassCastException for a view that is not a CollapsibleActionView.
        this.actionView = (CollapsibleActionView) actionView;
        addView(actionView);
    }
}
