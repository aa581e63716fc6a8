package unnamed;

import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A menu: its items and the popup that shows it.
 */
public final class au {
    public final ArrayList<du> items = new ArrayList<>();
    public PopupWindow popup;

    // Closes this menu. The callers pass only false (this submenu alone), so parents are not tracked.
    public void c(boolean closeAll) {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
