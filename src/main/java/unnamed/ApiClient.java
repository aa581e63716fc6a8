package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

/**
 * Runs a built call on Play services through the public location clients and hands back its
 * result as a PendingTask.
 */
public class ApiClient {
    public final Activity activity;

    public ApiClient(Activity activity, Context context, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        this.activity = activity;
    }

    /**
     * call is a built SheetSettleTask: its sheet is the builder, whose callback is the call and
     * whose targetState is the method key.
     */
    public final PendingTask submit(int method, SheetSettleTask call) {
        Object remote = ((SheetSettleTask) call.sheet).callback;
        Task task;
        switch (call.targetState) {
            case 2415:
                // The app's token is never cancelled, so the client gets none.
                task = LocationServices.getFusedLocationProviderClient(activity)
                        .getCurrentLocation(((RequestCall) remote).request.value, null);
                break;
            default:
                task = LocationServices.getSettingsClient(activity)
                        .checkLocationSettings(((SettingsCall) remote).query.value);
        }
        PendingTask pending = new PendingTask();
        task.addOnCompleteListener(pending);
        return pending;
    }
}
