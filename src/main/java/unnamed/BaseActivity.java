package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

/**
 * MainActivity's base: result launchers and the back dispatcher come from ComponentActivity.
 */
public class BaseActivity extends ComponentActivity {

    /**
     * Must run before the activity is started, e.g. from a field initialiser or onCreate. The
     * arguments come in the reverse order of registerForActivityResult.
     */
    public final ResultLauncher registerLauncher(ResultCallback callback, ResultContract contract) {
        return new ResultLauncher(registerForActivityResult(contract, callback::onPermissionsResult));
    }

    public final OnBackPressedDispatcher backDispatcher() {
        return getOnBackPressedDispatcher();
    }
}
