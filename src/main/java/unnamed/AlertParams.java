package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog's params. Callers cast AlertDialogBuilder.params to this or to DialogParams, so it is
 * both.
 */
public final class AlertParams extends DialogParams {
    public final Context context;
    public CharSequence title;
    public int iconId;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
