package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * Adapter that shows the items of menu a, one row each.
 */
public final class xt extends BaseAdapter {
    public final au a;

    public xt(au menu) {
        this.a = menu;
    }

    @Override
    public int getCount() {
        return a.items.size();
    }

    @Override
    public du getItem(int position) {
        return a.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListMenuItemView row = convertView != null ? (ListMenuItemView) convertView : new ListMenuItemView(parent.getContext());
        row.itemData = getItem(position);
        return row;
    }
}
