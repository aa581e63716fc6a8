/*
 * Provides a drop-down list for menus. Hover movement is turned into item enter and exit calls on
 * an optional listener, and the keys that open and close submenus follow the layout direction. The
 * adapter may be a MenuAdapter on its own or one wrapped in a HeaderViewListAdapter; in the
 * wrapped case, header rows are subtracted from list positions before items are looked up.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ListMenuItemView;

public final class MenuListView extends DropDownListView {

   /**
    * When null, hover tracking is skipped entirely and only the superclass handles the event.
    */
   @Nullable
   public MenuItemHoverListener hoverListener;
   /**
    * Holds the last item reported to the listener as entered, and is cleared to null once the
    * pointer leaves all items.
    */
   @Nullable
   public MenuItemImpl hoveredItem;
   public final int submenuOpenKey;
   public final int submenuCloseKey;

   public MenuListView(@NonNull Context context, boolean hoverEnabled) {
      super(context, hoverEnabled);
      // Right-to-left: DPAD_LEFT opens a submenu and DPAD_RIGHT closes it; left-to-right swaps
      // them.
      if (View.LAYOUT_DIRECTION_RTL == context.getResources().getConfiguration().getLayoutDirection()) {
         this.submenuOpenKey = KeyEvent.KEYCODE_DPAD_LEFT;
         this.submenuCloseKey = KeyEvent.KEYCODE_DPAD_RIGHT;
      } else {
         this.submenuOpenKey = KeyEvent.KEYCODE_DPAD_RIGHT;
         this.submenuCloseKey = KeyEvent.KEYCODE_DPAD_LEFT;
      }

   }

   /**
    * The superclass is called at the end whether or not an item changed.
    */
   public boolean onHoverEvent(@NonNull MotionEvent ev) {
      if (this.hoverListener != null) {
         ListAdapter adapter = this.getAdapter();
         int headersCount;
         MenuAdapter wrapped;
         if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)adapter;
            headersCount = headerAdapter.getHeadersCount();
            wrapped = (MenuAdapter)headerAdapter.getWrappedAdapter();
         } else {
            wrapped = (MenuAdapter)adapter;
            headersCount = 0;
         }

         MenuItemImpl item = null;
         // On ACTION_HOVER_EXIT the item stays null, so the listener receives an exit for the
         // previously hovered item.
         if (ev.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
            int position = this.pointToPosition((int)ev.getX(), (int)ev.getY());
            if (position != -1) {
               // Positions count header rows. For example, with 2 headers, list position 3 maps to
               // adapter item 1, and positions 0 and 1 become negative and are skipped.
               position -= headersCount;
               // Footer rows fall past getCount() and leave the item null.
               if (position >= 0 && position < wrapped.getCount()) {
                  item = wrapped.getItem(position);
               }
            }
         }

         MenuItemImpl oldItem = this.hoveredItem;
         // Calls go out only when the item changes: exit for the old item first, then enter for
         // the new one.
         if (oldItem != item) {
            MenuBuilder menu = wrapped.adapterMenu;
            if (oldItem != null) {
               this.hoverListener.onItemHoverExit(menu, oldItem);
            }

            this.hoveredItem = item;
            if (item != null) {
               this.hoverListener.onItemHoverEnter(menu, item);
            }
         }
      }

      return super.onHoverEvent(ev);
   }

   /**
    * Both submenu keys are consumed whenever an item view is selected, even if nothing opens.
    */
   public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
      ListMenuItemView menuItemView = (ListMenuItemView)this.getSelectedView();
      if (menuItemView != null && keyCode == this.submenuOpenKey) {
         // A disabled item, or one without a submenu, swallows the open key without any click.
         if (menuItemView.isEnabled() && menuItemView.getItemData().hasSubMenu()) {
            this.performItemClick(menuItemView, this.getSelectedItemPosition(), this.getSelectedItemId());
         }

         return true;
      } else if (menuItemView != null && keyCode == this.submenuCloseKey) {
         // Clears the selection, then closes the menu that the wrapped adapter belongs to.
         this.setSelection(-1);
         ListAdapter adapter = this.getAdapter();
         MenuAdapter wrapped;
         if (adapter instanceof HeaderViewListAdapter) {
            wrapped = (MenuAdapter)((HeaderViewListAdapter)adapter).getWrappedAdapter();
         } else {
            wrapped = (MenuAdapter)adapter;
         }

         wrapped.adapterMenu.close(false);
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   public void setHoverListener(MenuItemHoverListener listener) {
      this.hoverListener = listener;
   }
}
