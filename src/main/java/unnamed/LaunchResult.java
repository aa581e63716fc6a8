package unnamed;

import android.content.Intent;

/**
 * An activity's result as the launch callbacks read it.
 */
public final class LaunchResult {
    public final int resultCode;
    public final Intent data;

    public LaunchResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
