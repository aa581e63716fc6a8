package unnamed;

import android.view.View;

/**
 * What AlertDialogBuilder.show applies to the dialog. Dialogs are cancelable unless told not.
 */
public class DialogParams {
    public CharSequence message;
    public boolean cancelable = true;
    public View view;
}
