package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Click listeners chosen by kind. Kind 4 shows or masks the password of its PasswordToggleDelegate.
 */
public final class EndIconClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public EndIconClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 4, the only one used.
            default: {
                PasswordToggleDelegate delegate = (PasswordToggleDelegate) this.owner;
                if (delegate.editText == null) {
                    return;
                }
                // Swapping the transformation moves the cursor, so the selection end is put back.
                int selection = delegate.editText.getSelectionEnd();
                if (delegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    delegate.editText.setTransformationMethod(null);
                } else {
                    delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selection >= 0) {
                    delegate.editText.setSelection(selection);
                }
                delegate.refreshIconState();
                return;
            }
        }
    }
}
