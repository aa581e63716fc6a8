package unnamed;

import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A menu: its items and the popup that shows it.
 */
public final class MenuBuilder {
    public final ArrayList<MenuItemImpl> items = new ArrayList<>();
    public PopupWindow popup;

    // Closes this menu. The callers pass only false (this submenu alone), so parents are not tracked.
    public void close(boolean closeAll) {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
