package unnamed;

import android.widget.Checkable;

/**
 * Text-field layout that hosts the end icon.
 */
public final class EndCompoundLayout {
    public final Checkable endIconView;

    public EndCompoundLayout(Checkable endIconView) {
        this.endIconView = endIconView;
    }
}
