package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Base of an end-icon delegate: the icon's look and behaviour for one text-field layout. Each
 * hook does nothing until a delegate overrides it.
 */
public abstract class ti {
    public final si endLayout;

    public ti(si endLayout) {
        this.endLayout = endLayout;
    }

    // The layout's EditText was attached.
    public void l(EditText editText) {
    }

    // The text changed.
    public void b() {
    }

    // The delegate became the layout's end icon.
    public void q() {
    }

    // The delegate stopped being the end icon.
    public void r() {
    }

    // Icon drawable resource.
    public int d() {
        return 0;
    }

    // Icon content-description resource.
    public int c() {
        return 0;
    }

    // Icon click listener.
    public View.OnClickListener f() {
        return null;
    }

    // Whether the icon shows as checked.
    public boolean k() {
        return false;
    }

    // Whether the icon is checkable at all.
    public boolean j() {
        return false;
    }

    // Brings the icon's checked state in line with k().
    public final void p() {
        if (j() && endLayout.endIconView.isChecked() != k()) {
            endLayout.endIconView.setChecked(k());
        }
    }
}
