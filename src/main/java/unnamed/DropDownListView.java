package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * Base of a drop-down list. With hijackFocus set the list acts focused even while its popup
 * window lacks focus, so the selection shows and keys reach it.
 */
public class DropDownListView extends ListView {
    public final boolean hijackFocus;

    public DropDownListView(Context context, boolean hijackFocus) {
        super(context);
        this.hijackFocus = hijackFocus;
    }

    @Override
    public boolean hasWindowFocus() {
        return hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return hijackFocus || super.hasFocus();
    }
}
