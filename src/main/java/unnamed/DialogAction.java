package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The location dialogs' buttons, chosen by role: 0 "Open settings", 1 "Continue", 2 "Not now".
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    public final LocationHelper helper;
    // Selects which of the merged roles this instance plays.
    public final int role;

    public DialogAction(LocationHelper helper, int role) {
        this.helper = helper;
        this.role = role;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocationHelper helper = this.helper;
        switch (this.role) {
            case 0:
                helper.activity.openAppSettings();
                return;
            case 1:
                // The explanation is shown once; later requests go straight to the system prompt.
                ((SharedPreferences) helper.prefs.value).edit().putBoolean("location_explained", true).apply();
                helper.permissionLauncher.launch(LocationHelper.locationPermissions);
                return;
            default: {
                // Both waiting parties are answered, so the helper is idle again.
                PendingCallback listener = helper.locationListener;
                if (listener != null) {
                    helper.locationListener = null;
                    listener.onPermissionResult(false);
                }
                helper.deliverResult(new LocationStatus("denied"));
            }
        }
    }
}
