/*
 * Obtains a single location fix for the activity, with failures reported as LocationFailure codes
 * through deliverResult. Permission is requested through a launcher registered in the constructor,
 * after a rationale dialog unless the location_explained flag is set. requestCurrentLocation
 * submits a settings query through Play services when they are available, and otherwise checks the
 * platform service before calling requestLocationUpdate. requestLocationUpdate arms a 40-second
 * timeout, then uses the fused client on SUCCESS, or the platform LocationManager with GPS
 * preferred over network.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.WorkSource;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import com.prisanor.app.MainActivity;
import com.prisanor.app.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class LocationHelper {

    /**
     * Both permissions are launched together, but only fine location is checked before a request
     * starts.
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Overall limit for one request; the platform-path waits below use 30 seconds.
     */
    private static final long LOCATION_TIMEOUT_MS = 40_000;


    public final MainActivity activity;
    public final AppPrefs prefs;
    public final ResultLauncher permissionLauncher;
    public final Handler mainHandler;

    /**
     * deliverResult reads and clears this; while it is null, any result is dropped.
     */
    public ResultSink pendingCallback;
    /**
     * The armed 40-second task; deliverResult removes it from the handler.
     */
    public SettleRunnable timeoutTask;
    public PendingCallback locationListener;
    public final ResultLauncher locationSettingsLauncher;

    /**
     * Both launchers are created here, with LocationPermissionCallback modes 1 and 2 receiving
     * their results.
     */
    public LocationHelper(MainActivity activity, AppPrefs prefs) {
        this.activity = activity;
        this.prefs = prefs;
        // Timeouts are posted to the main looper whatever thread builds the helper.
        this.mainHandler = new Handler(Looper.getMainLooper());

        ResultLauncher permissionLauncher = activity.registerLauncher(
                new LocationPermissionCallback(this, 1),
                new ResultContract(0));
        this.permissionLauncher = permissionLauncher;

        ResultLauncher locationSettingsLauncher = activity.registerLauncher(
                new LocationPermissionCallback(this, 2),
                new ResultContract(3));
        this.locationSettingsLauncher = locationSettingsLauncher;
    }

    public final void requestPermissionWithRationale() {
        // When the location_explained flag is true the system prompt is launched at once;
        // otherwise a dialog comes first and its two buttons decide what happens.
        boolean explained = ((SharedPreferences) prefs.value).getBoolean("location_explained", false);
        if (explained) {
            permissionLauncher.launch(locationPermissions);
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        AlertParams params = builder.params;
        params.title = params.context.getText(R.string.loc_title);
        params.message = params.context.getText(R.string.loc_text);
        params.iconId = R.drawable.ic_kridha_mark;
        // Not cancelable, so the dialog only closes through one of its two buttons.
        params.cancelable = false;

        builder.setPositiveButton(R.string.loc_continue, new DialogAction(this, 1));
        builder.setNegativeButton(R.string.loc_not_now, new DialogAction(this, 2));
        builder.show();
    }

    public final void requestLocationUpdate() {
        // Without fine location permission nothing is requested and the pending callback gets the
        // code denied.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            deliverResult(new LocationFailure("denied"));
            return;
        }

        // The timeout is armed before either path starts, so it covers both; deliverResult removes
        // it if a result comes first.
        SettleRunnable task = new SettleRunnable(10, this);
        mainHandler.postDelayed(task, LOCATION_TIMEOUT_MS);
        timeoutTask = task;

        // Prefer the fused provider when Play services are available
        ServicesAvailabilityBase availability = ServicesAvailability.instance;
        int versionCode = ServicesAvailabilityBase.versionCode;
        int avail = availability.check(activity, versionCode);
        // Any code but SUCCESS falls through to the platform LocationManager path.
        if (avail == ConnectionResult.SUCCESS) {
            MainActivity activity = this.activity;
            int none = AppConstants.NONE;
            ApiClient client = new LocationApiClient(activity, activity, LocationApiClient.API, ApiOptions.NO_OPTIONS, ApiSettings.DEFAULT);

            int priority = Priority.PRIORITY_HIGH_ACCURACY;
            PriorityChecks.validate(priority);
            SingleFixRequest request = new SingleFixRequest(
                    5000L,
                    2,
                    priority,
                    30000L,
                    false,
                    0,
                    new WorkSource(null),
                    null
            );

            AppPrefs tokenSource = new AppPrefs();
            PendingTask token = (PendingTask) tokenSource.value;
            boolean canceled;
            // The token's completed flag is read under its lock; a finished token fails the
            // argument check below instead of starting a request.
            synchronized (token.lock) {
                canceled = token.completed;
            }
            Checks.checkArgument(
                    "cancellationToken may not be already canceled",
                    !canceled);

            SheetSettleTask callTask = SheetSettleTask.createDefault();
            callTask.callback = new RequestCall(request, tokenSource, 5);
            callTask.targetState = 2415;

            int i = 0;
            PendingTask locationTask = client.submit(i, callTask.execute());

            // locationTask's outcome reaches tokenStore through ContinuationListener and
            // SourceForwarder on the main-thread executor; the success and failure listeners are
            // attached to tokenStore's task, not to locationTask.
            TaskSource tokenStore = new TaskSource(tokenSource);
            SourceForwarder listener = new SourceForwarder(tokenStore);

            MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
            PendingTask task3 = new PendingTask();
            ContinuationListener listener2 = new ContinuationListener(executor, listener, task3, 0);

            locationTask.listeners.add(listener2);

            locationTask.notifyListeners();

            PendingTask sourceTask = tokenStore.task;

            PendingCallback callback = new PendingCallback(this, client, 0);
            ListenerAdapter wrapper = new ListenerAdapter(0, callback);
            // Success goes to PendingCallback mode 0 together with the client; failure goes to
            // LocationPermissionCallback mode 0.
            sourceTask.addSuccessListener(executor, wrapper);

            sourceTask.addFailureListener(new LocationPermissionCallback(this, 0));
            return;
        }
        // Platform path: a missing LocationManager and location switched off both end with the
        // code off.
        LocationManager systemService = activity.getSystemService(LocationManager.class);
        if (systemService == null) {
            deliverResult(new LocationFailure("off"));
            return;
        }
        if (!LocationManagers.isLocationEnabled(systemService)) {
            deliverResult(new LocationFailure("off"));
            return;
        }

        String provider;
        // GPS is preferred and network is the fallback; with neither enabled the request ends as
        // off.
        if (systemService.isProviderEnabled("gps")) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (systemService.isProviderEnabled("network")) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            deliverResult(new LocationFailure("off"));
            return;
        }
        CancellationSignal signal = new CancellationSignal();
        // A separate task holding the signal is posted to run after 30 seconds, ahead of the
        // 40-second overall timeout.
        mainHandler.postDelayed(new SettleRunnable(8, signal), 30000L);

        Executor executor;
        MainActivity activity = this.activity;
        int sdk = Build.VERSION.SDK_INT;
        // API 28 and up use the context's main executor; older versions build one from a Handler
        // on the main looper.
        if (sdk >= 28) {
            executor = ContextExecutors.mainExecutor(activity);
        } else {
            Handler handler = new Handler(activity.getMainLooper());
            executor = new HandlerExecutor(handler, 0);
        }

        LocationConsumer callback = new LocationConsumer(3, this);

        // From API 30 the single-location call handles everything, and the code below is skipped.
        if (sdk >= 30) {
            CurrentLocationCompat.getCurrentLocation(systemService, provider, signal, executor, callback);
            return;
        }

        // Before API 30 the request is built by hand; an already cancelled signal throws
        // OperationCanceledException here.
        signal.throwIfCanceled();

        Location lastKnownLocation = systemService.getLastKnownLocation(provider);
        if (lastKnownLocation != null) {
            // Age is measured on the elapsed-realtime clock, so wall-clock changes don't affect
            // it: a fix from 4,000 ms ago is reused, one from 12,000 ms ago is not.
            long timeDiffMs = SystemClock.elapsedRealtime() - TimeUnit.NANOSECONDS.toMillis(lastKnownLocation.getElapsedRealtimeNanos());
            boolean isNotExpired = timeDiffMs < 10000;
            if (isNotExpired) {
                executor.execute(new ArgRunnable(callback, lastKnownLocation, 3));
                return;
            }
        }

        LocationUpdateListener updates = new LocationUpdateListener(systemService, executor, callback);
        // Asks for updates with zero interval and zero distance on the main looper; cancelling the
        // signal is wired to the listener next.
        systemService.requestLocationUpdates(provider, 0L, 0.0f, updates, Looper.getMainLooper());

        signal.setOnCancelListener(new CancelListener(updates));

        // finished is read under the listener's lock, so the 30-second task is posted only if no
        // fix has arrived by this point.
        synchronized (updates) {
            if (!updates.finished) {
                SettleRunnable task2 = new SettleRunnable(11, updates);
                updates.timeoutTask = task2;
                updates.handler.postDelayed(task2, 30000L);
            }
        }
    }

    public final void requestCurrentLocation() {
        ServicesAvailabilityBase availability = ServicesAvailability.instance;
        int versionCode = ServicesAvailabilityBase.versionCode;
        MainActivity activity = this.activity;
        // Without Play services location must be switched on; a missing service or disabled
        // location ends as off, and otherwise the platform path runs.
        if (availability.check(activity, versionCode) != ConnectionResult.SUCCESS) {
            LocationManager systemService = activity.getSystemService(LocationManager.class);
            if (systemService == null) {
                deliverResult(new LocationFailure("off"));
                return;
            }
            if (!LocationManagers.isLocationEnabled(systemService)) {
                deliverResult(new LocationFailure("off"));
                return;
            }
            requestLocationUpdate();
            return;
        }
        int priority = Priority.PRIORITY_HIGH_ACCURACY;
        PriorityChecks.validate(priority);
        long interval = 1000L;
        // High-accuracy request with a 1000 ms interval, used only inside the settings query
        // below.
        LocationRequest request = new LocationRequest.Builder(priority, interval).build();

        int none = AppConstants.NONE;
        ApiClient client = new LocationApiClient(activity, activity, LocationApiClient.API, ApiOptions.NO_OPTIONS, ApiSettings.DEFAULT);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(request);

        LocationSettingsQuery settingsRequest = new LocationSettingsQuery(requests, true, false);

        SheetSettleTask task = SheetSettleTask.createDefault();
        task.callback = new SettingsCall(28, settingsRequest);
        task.targetState = 2426;

        int i = 0;
        PendingTask locationTask = client.submit(i, task.execute());

        // Success goes to LocationPermissionCallback mode 3 on the main thread, failure to mode 4.
        LocationPermissionCallback callback = new LocationPermissionCallback(this, 3);
        ListenerAdapter wrapper = new ListenerAdapter(1, callback);
        locationTask.addSuccessListener(TaskExecutors.MAIN_THREAD, wrapper);
        locationTask.addFailureListener(new LocationPermissionCallback(this, 4));
    }

    public final boolean hasPermission(String permission) {
        return ContextPermissionUtil.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Removes the timeout first, then delivers only if a callback is waiting. The callback field
     * is cleared before the call, so a callback that starts a new request can store a new one
     * without it being wiped.
     */
    public final void deliverResult(LocationOutcome result) {
        SettleRunnable timeout = timeoutTask;
        if (timeout != null) {
            mainHandler.removeCallbacks(timeout);
        }
        timeoutTask = null;
        ResultSink callback = pendingCallback;
        if (callback == null) return;
        pendingCallback = null;
        callback.deliver(result);
    }

    /**
     * Nothing is shown while the activity is finishing; the positive button runs DialogAction mode
     * 0, and the negative one has no listener.
     */
    public final void showSettingsDialog(int messageResId) {
        Activity activity = this.activity;
        if (activity.isFinishing()) return;
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        AlertParams params = builder.params;
        params.title = params.context.getText(R.string.loc_title);
        params.message = params.context.getText(messageResId);
        builder.setPositiveButton(R.string.loc_open_settings, new DialogAction(this, 0));
        builder.setNegativeButton(R.string.close, null);
        builder.show();
    }

    /**
     * Missing accuracy becomes 9999, and a zero or negative time becomes the current wall-clock
     * time. The mock flag comes from isMock on Android 12 (S) and up, and from isFromMockProvider
     * before that.
     */
    public static LocationFix toSnapshot(Location location) {
        long now = System.currentTimeMillis();
        return new LocationFix(
                location.getLatitude(),
                location.getLongitude(),
                location.hasAccuracy() ? location.getAccuracy() : 9999f,
                location.getTime() > 0 ? location.getTime() : now,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider()
        );
    }
}
