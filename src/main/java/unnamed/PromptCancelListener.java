/*
 * Dialog button handler that cancels the page's JavaScript prompt, so the page's prompt call
 * returns null.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Role 2 is the page prompt's Cancel button.
 */
public final class PromptCancelListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;

    /**
     * role is not stored, so every instance cancels the same way.
     */
    public PromptCancelListener(int role, JsPromptResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
