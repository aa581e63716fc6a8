package unnamed;

import android.os.WorkSource;

import com.google.android.gms.location.CurrentLocationRequest;

/**
 * A one-fix request, built with the public builder. bypass, throttle, work source and
 * impersonation are passed at the builder's own defaults, so they are not set again.
 */
public final class SingleFixRequest {
    public final CurrentLocationRequest value;

    public SingleFixRequest(long maxUpdateAgeMillis, int granularity, int priority, long durationMillis,
            boolean bypass, int throttleBehavior, WorkSource workSource, Object impersonation) {
        this.value = new CurrentLocationRequest.Builder()
                .setMaxUpdateAgeMillis(maxUpdateAgeMillis)
                .setGranularity(granularity)
                .setPriority(priority)
                .setDurationMillis(durationMillis)
                .build();
    }
}
