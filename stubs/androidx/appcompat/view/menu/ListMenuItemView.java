// Stands in for appcompat's androidx.appcompat.view.menu.ListMenuItemView (appcompat is not built
// here): one row of a menu list. Only the member the app's files use: the item it shows.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.MenuItemImpl;

public class ListMenuItemView extends LinearLayout {
    public MenuItemImpl itemData;

    public ListMenuItemView(Context context) {
        super(context);
    }

    public MenuItemImpl getItemData() {
        return itemData;
    }
}
