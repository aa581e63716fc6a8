package unnamed;

import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A menu: its items, the menu it is a submenu of (if any), and the popup that shows it.
 */
public final class au {
    public final ArrayList<du> items = new ArrayList<>();
    public au parent;
    public PopupWindow popup;

    // Closes this menu; with closeAll its parent menus close too.
    public void c(boolean closeAll) {
        if (popup != null) {
            popup.dismiss();
        }
        if (closeAll && parent != null) {
            parent.c(true);
        }
    }
}
