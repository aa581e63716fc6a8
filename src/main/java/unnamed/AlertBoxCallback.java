/*
 * Dialog button listener that settles a page's JavaScript alert or confirm. Role 1 cancels the
 * held JsResult; roles 0 and 2, and any other value, confirm it. Which button was pressed is
 * ignored, since each button gets its own listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Answers the page's alert or confirm: 0 confirm OK, 1 confirm Cancel, 2 alert OK.
 */
public final class AlertBoxCallback implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int role;

    public AlertBoxCallback(JsResult result, int role) {
        this.result = result;
        this.role = role;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (role) {
            case 1:
                result.cancel();
                return;
            default:
                result.confirm();
        }
    }
}
