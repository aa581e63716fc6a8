/*
 * Exposes Play services' empty API options under one app constant.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class ApiOptions {
    public static final Api.ApiOptions.NoOptions NO_OPTIONS = Api.ApiOptions.NO_OPTIONS;

    private ApiOptions() {
    }
}
