package unnamed;

import android.view.View;

/** Runs a target as a click listener. Role 2: the target is an Action. */
public final class ActionWrapper implements View.OnClickListener {
    public final int role;
    public final Object target;

    public ActionWrapper(int role, Object target) {
        this.role = role;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.role) {
            case 2:
                ((Action) this.target).invoke();
                return;
            default:
                return;
        }
    }
}
