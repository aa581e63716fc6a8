package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * One contract class chosen by role. 0 asks for several permissions (String[] to a Map of
 * granted flags), 1 for one permission (String to Boolean), 2 starts an activity (Intent to
 * ActivityResult) and 3 starts an intent sender (SenderRequest to LaunchResult).
 */
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int role;
    public final ActivityResultContract base;

    public ResultContract(int role) {
        this.role = role;
        switch (role) {
            case 0:
                this.base = new ActivityResultContracts.RequestMultiplePermissions();
                return;
            case 1:
                this.base = new ActivityResultContracts.RequestPermission();
                return;
            case 2:
                this.base = new ActivityResultContracts.StartActivityForResult();
                return;
            default:
                this.base = new ActivityResultContracts.StartIntentSenderForResult();
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return base.createIntent(context, role == 3 ? ((SenderRequest) input).value : input);
    }

    // Permissions already held answer at once, without a dialog.
    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return base.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        Object result = base.parseResult(resultCode, intent);
        if (role == 3) {
            ActivityResult activityResult = (ActivityResult) result;
            return new LaunchResult(activityResult.getResultCode(), activityResult.getData());
        }
        return result;
    }
}
