package unnamed;

import android.widget.Checkable;

/**
 * Text-field layout that hosts the end icon.
 */
public final class si {
    public final Checkable endIconView;

    public si(Checkable endIconView) {
        this.endIconView = endIconView;
    }
}
