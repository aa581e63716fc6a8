/*
 * Feeds a menu's items to a list. The count and the items come straight from adapterMenu.items,
 * each id is its position, and each row is a ListMenuItemView whose itemData is set to its item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * Adapter that shows the items of adapterMenu, one row each.
 */
public final class MenuAdapter extends BaseAdapter {
    public final MenuBuilder adapterMenu;

    public MenuAdapter(MenuBuilder menu) {
        this.adapterMenu = menu;
    }

    @Override
    public int getCount() {
        return adapterMenu.items.size();
    }

    @Override
    public MenuItemImpl getItem(int position) {
        // A position outside the list makes ArrayList throw IndexOutOfBoundsException.
        return adapterMenu.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row comes from this adapter's own earlier rows, all of them ListMenuItemView,
        // so the cast holds, and only its item is replaced.
        ListMenuItemView row = convertView != null ? (ListMenuItemView) convertView : new ListMenuItemView(parent.getContext());
        row.itemData = getItem(position);
        return row;
    }
}
