package unnamed;

import android.view.View;

/** Runs an Action as a click listener (role 2, the only role the app uses). */
public final class ActionWrapper implements View.OnClickListener {
    public final Object target;

    public ActionWrapper(int role, Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((Action) this.target).invoke();
    }
}
