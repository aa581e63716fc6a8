/*
 * Drives the steps of getting a location for LocationHelper by turning permission results,
 * settings-resolution results and task failures into either a location request or a LocationStatus
 * delivered to the helper. mode picks the path. In onPermissionsResult, 1 handles the permission
 * map and any other value reads a launch result code. In onFailure, 0 reports any failure as off,
 * while other values try to resolve the failure through locationSettingsLauncher. transform
 * ignores mode and always asks for a location update. All paths report through the shared helper,
 * whose listener and pending callback fields this class reads and clears.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.prisanor.app.R;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class LocationPermissionCallback implements ResultCallback, FailureListener, Transformer {
    public final int mode;
    public final LocationHelper host;

    public LocationPermissionCallback(LocationHelper locationHelper, int i) {
        this.mode = i;
        this.host = locationHelper;
    }

    /**
     * The response is cast but not otherwise read; receiving it is enough to request an update.
     */
    @Override // unnamed.Transformer
    public Object transform(Object obj) {
        SettingsResponse it = (SettingsResponse) obj;
        this.host.requestLocationUpdate();
        return UnitValue.INSTANCE;
    }

    @Override // unnamed.ResultCallback
    public void onPermissionsResult(Object result) {
        switch (this.mode) {
            case 1:
                {
                    Map it = (Map) result;
                    Preconditions.checkParameter(it, "it");
                    LocationHelper locationHelper = this.host;
                    // Only the fine permission counts as granted here, whatever the map holds;
                    // coarse is checked later only to tell imprecise from denied.
                    boolean hasPermission = locationHelper.hasPermission("android.permission.ACCESS_FINE_LOCATION");
                    PermissionListener listener = locationHelper.locationListener;
                    // The listener is cleared before it is called, so each waiting listener hears
                    // one result.
                    if (listener != null) {
                        locationHelper.locationListener = null;
                        listener.onPermissionResult(hasPermission);
                    }
                    // Without a waiting pendingCallback the result goes only to the listener; with
                    // one, a granted fine permission leads to a current-location request.
                    if (locationHelper.pendingCallback != null) {
                        if (hasPermission) {
                            locationHelper.requestCurrentLocation();
                        } else if (locationHelper.hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
                            locationHelper.showSettingsDialog(R.string.loc_precise);
                            locationHelper.deliverResult(new LocationStatus("imprecise", true));
                        } else {
                            Activity activity = locationHelper.activity;
                            int sdk = Build.VERSION.SDK_INT;
                            boolean needsRationale;
                            if (sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                                    "android.permission.ACCESS_FINE_LOCATION")) {
                                needsRationale = false;
                            } else if (sdk >= 32) {
                                needsRationale = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                            } else if (sdk == 31) {
                                // On API 31 the check is looked up on PackageManager reflectively, falling back to the activity.
                                try {
                                    PackageManager packageManager = activity.getApplication().getPackageManager();
                                    Class[] parameterTypes = {String.class};
                                    needsRationale = (Boolean) PackageManager.class
                                            .getMethod("shouldShowRequestPermissionRationale", parameterTypes)
                                            .invoke(packageManager, "android.permission.ACCESS_FINE_LOCATION");
                                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                                    needsRationale = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                                }
                            } else {
                                needsRationale = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                            }
                            // A false rationale answer, as after a denial the system will not
                            // prompt for again, leads to the settings dialog with loc_denied and
                            // true on the status; a true answer delivers plain denied.
                            if (!needsRationale) {
                                locationHelper.showSettingsDialog(R.string.loc_denied);
                                locationHelper.deliverResult(new LocationStatus("denied", true));
                            } else {
                                locationHelper.deliverResult(new LocationStatus("denied"));
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // Any mode other than 1 reads a launch result: RESULT_OK, or location found
                    // enabled, leads to an update request, and anything else to off.
                    LaunchResult launchResult = (LaunchResult) result;
                    Preconditions.checkParameter(launchResult, "r");
                    LocationHelper locationHelper = this.host;
                    LocationManager locationManager = locationHelper.activity.getSystemService(LocationManager.class);
                    // Even if the user declined, an update is still requested when location turns
                    // out to be enabled. A missing LocationManager counts as disabled.
                    if (launchResult.resultCode != Activity.RESULT_OK
                            && (locationManager == null || !LocationManagers.isLocationEnabled(locationManager))) {
                        locationHelper.deliverResult(new LocationStatus("off"));
                    } else {
                        locationHelper.requestLocationUpdate();
                    }
                    return;
                }
        }
    }

    @Override // unnamed.FailureListener
    public void onFailure(Exception exception) {
        switch (this.mode) {
            case 0:
                {
                    // Mode 0 treats every failure the same way, whatever the exception.
                    LocationStatus result = new LocationStatus("off");
                    this.host.deliverResult(result);
                    return;
                }
            default:
                {
                    // Only a ResolvableException has a resolution; its PendingIntent's
                    // IntentSender is launched for a result through locationSettingsLauncher.
                    boolean resolvable = exception instanceof ResolvableException;
                    LocationHelper locationHelper = this.host;
                    if (resolvable) {
                        Object outcome;
                        try {
                            ResultLauncher intentSenderForResult = locationHelper.locationSettingsLauncher;
                            PendingIntent resolution = ((ResolvableException) exception).status.resolution;
                            Preconditions.checkExpressionValue(resolution, "getResolution(...)");
                            IntentSender intentSender = resolution.getIntentSender();
                            Preconditions.checkExpressionValue(intentSender, "getIntentSender(...)");
                            intentSenderForResult.launch(new SenderRequest(intentSender, null, 0, 0));
                            outcome = UnitValue.INSTANCE;
                        } catch (Throwable th) {
                            outcome = new ErrorResult(th);
                        }
                        // Only a failed launch reports off here; a successful launch delivers
                        // nothing from this method.
                        if (Outcomes.exceptionOrNull(outcome) != null) {
                            locationHelper.deliverResult(new LocationStatus("off"));
                        }
                    } else {
                        // A failure with no resolution still goes on to request a location update.
                        locationHelper.requestLocationUpdate();
                    }
                    return;
                }
        }
    }
}
