package unnamed;

import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of a list: the list it lays out, its measured size, and what it tells
 * accessibility about the list.
 */
public class ListLayoutManager {
    public RecyclerView recyclerView;
    public int width;
    public int height;

    // Padding is the list's; with no list there is none.
    public int getPaddingTop() {
        return recyclerView != null ? recyclerView.getPaddingTop() : 0;
    }

    public int getPaddingBottom() {
        return recyclerView != null ? recyclerView.getPaddingBottom() : 0;
    }

    public int getPaddingLeft() {
        return recyclerView != null ? recyclerView.getPaddingLeft() : 0;
    }

    public int getPaddingRight() {
        return recyclerView != null ? recyclerView.getPaddingRight() : 0;
    }

    // No adapter is kept here, so the list counts as one row and one column, as it does in the
    // library without an adapter. A layout with items overrides these.
    public int getRowCountForAccessibility(ViewRecycler recycler, ScrollState state) {
        return 1;
    }

    public int getColumnCountForAccessibility(ViewRecycler recycler, ScrollState state) {
        return 1;
    }

    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        if (recyclerView == null || event == null) {
            return;
        }
        event.setScrollable(recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)
                || recyclerView.canScrollHorizontally(-1) || recyclerView.canScrollHorizontally(1));
    }
}
