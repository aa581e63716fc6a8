package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Callers write title, message, items and the like into params, then set buttons and show. The
 * params are applied to a platform AlertDialog.Builder in show.
 */
public final class AlertDialogBuilder {
    public final AlertParams params;
    public final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        this.params = new AlertParams(context);
        this.builder = new AlertDialog.Builder(context);
    }

    public final void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
    }

    public final void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
    }

    public final AlertDialog show() {
        builder.setTitle(params.title)
                .setMessage(params.message)
                .setIcon(params.iconId)
                .setView(params.view)
                .setCancelable(params.cancelable);
        if (params.items != null) {
            builder.setItems(params.items, params.itemListener);
        }
        return builder.show();
    }
}
