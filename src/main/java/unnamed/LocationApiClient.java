/*
 * A Play services API client for the fused location API; the constructor passes its activity,
 * context, API, options and settings unchanged to ApiClient.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationServices;

public final class LocationApiClient extends ApiClient {
    public static final Api<Api.ApiOptions.NoOptions> API = LocationServices.API;

    public LocationApiClient(Activity activity, Context context, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(activity, context, api, options, settings);
    }
}
