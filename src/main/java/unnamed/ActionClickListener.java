package unnamed;

import android.view.View;

/** The bar's action button: runs the action, then dismisses the bar. */
public final class ActionClickListener implements View.OnClickListener {
    public final MessageBar bar;
    public final ActionWrapper action;

    public ActionClickListener(MessageBar bar, ActionWrapper action) {
        this.bar = bar;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.onClick(view);
        // Event 1: dismissed by its action.
        BarManager.getInstance().dismiss(this.bar.callback, 1);
    }
}
