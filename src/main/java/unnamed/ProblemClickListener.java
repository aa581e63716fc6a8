/*
 * Click handler for the problem panel's buttons; role, fixed at construction, picks which
 * MainActivity action runs.
 */
package unnamed;

import android.view.View;

import com.prisanor.app.MainActivity;

/**
 * The problem panel's buttons: 0 retries, 1 switches company through the login page.
 */
public final class ProblemClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int role;

    public ProblemClickListener(MainActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onClick(View view) {
        switch (role) {
            case 0:
                activity.refreshPage();
                return;
            // Any role but 0 opens the login page, so role 1 and every other value act alike.
            default:
                activity.openLogin();
        }
    }
}
