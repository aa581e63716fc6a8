package unnamed;

import android.content.Context;
import android.location.Location;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import androidx.core.content.ContextCompat;

/**
 * One class answers several waiting requests, chosen by role. Role 0 (LocationHelper, ApiClient)
 * takes the fused fix. Role 1 (MainActivity, PermissionRequest) answers a page capture request
 * once the permission prompt returns. Role 2 (GeolocationPermissions.Callback, origin) answers a
 * WebView geolocation prompt.
 */
public final class PendingCallback implements PermissionListener, Transformer {
    public final Object a;
    public final Object b;
    // Selects which of the merged roles this instance plays.
    public final int role;

    public PendingCallback(Object a, Object b, int role) {
        this.a = a;
        this.b = b;
        this.role = role;
    }

    @Override // unnamed.Transformer
    public Object transform(Object value) {
        switch (this.role) {
            case 0: {
                LocationHelper helper = (LocationHelper) this.a;
                // The fused client gives null when no fix came within its 30 s.
                if (value == null) {
                    helper.deliverResult(new LocationStatus("timeout"));
                } else {
                    helper.deliverResult(LocationHelper.toSnapshot((Location) value));
                }
                return UnitValue.INSTANCE;
            }
            default:
                // Role 1, the capture checker: a permission counts once it is held now, whatever
                // the prompt's map said.
                return ContextCompat.checkSelfPermission((Context) this.a, (String) value) == 0;
        }
    }

    public final void complete(Object value) {
        switch (this.role) {
            case 1:
                MainWebChromeClient.grantAllowedCaptures((PermissionRequest) this.b, this);
                return;
            default:
                // Role 2. Not retained, so WebView asks again next time.
                ((GeolocationPermissions.Callback) this.a).invoke((String) this.b, (Boolean) value, false);
        }
    }

    @Override // unnamed.PermissionListener
    public void onPermissionResult(boolean granted) {
        complete(granted);
    }
}
