/*
 * Dialog button handler that confirms the page's JavaScript prompt with the EditText's text.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

/**
 * The page prompt's OK button: the page gets the field's text.
 */
public final class PromptConfirmListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;
    public final EditText input;

    public PromptConfirmListener(JsPromptResult result, EditText input) {
        this.result = result;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, so edits made while the dialog is open are sent, and an
        // empty field confirms an empty string.
        result.confirm(input.getText().toString());
    }
}
