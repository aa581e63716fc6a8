package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Base of an end-icon delegate: the icon's look and behaviour for one text-field layout. Each
 * hook does nothing until a delegate overrides it.
 */
public abstract class EndIconDelegate {
    public final EndCompoundLayout endLayout;

    public EndIconDelegate(EndCompoundLayout endLayout) {
        this.endLayout = endLayout;
    }

    // The layout's EditText was attached.
    public void onEditTextAttached(EditText editText) {
    }

    // The text changed.
    public void afterEditTextChanged() {
    }

    // The delegate became the layout's end icon.
    public void setUp() {
    }

    // The delegate stopped being the end icon.
    public void tearDown() {
    }

    // Icon drawable resource.
    public int getIconDrawableResId() {
        return 0;
    }

    // Icon content-description resource.
    public int getIconContentDescriptionResId() {
        return 0;
    }

    // Icon click listener.
    public View.OnClickListener getOnIconClickListener() {
        return null;
    }

    // Whether the icon shows as checked.
    public boolean isIconChecked() {
        return false;
    }

    // Whether the icon is checkable at all.
    public boolean isIconCheckable() {
        return false;
    }

    // Brings the icon's checked state in line with isIconChecked().
    public final void refreshIconState() {
        if (isIconCheckable() && endLayout.endIconView.isChecked() != isIconChecked()) {
            endLayout.endIconView.setChecked(isIconChecked());
        }
    }
}
