/*
 * Both methods make the same ContextCompat permission check and return its int result unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ContextPermissionUtil {
    // 0 (PERMISSION_GRANTED) when held.
    public static int hasPermission(Context context, String permission) {
        // The result is an int rather than a boolean despite the name, so callers must compare it
        // with PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
