/*
 * Thin wrapper over an ActivityResultLauncher; launch passes input straight through, so its type
 * must suit the registered contract.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/**
 * A launcher registered through BaseActivity.registerLauncher.
 */
public final class ResultLauncher {
    public final ActivityResultLauncher<Object> launcher;

    public ResultLauncher(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public final void launch(Object input) {
        launcher.launch(input);
    }
}
