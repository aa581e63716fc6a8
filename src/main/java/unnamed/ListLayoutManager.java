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

    // Padding is the list's.
    public int getPaddingTop() {
        return recyclerView.getPaddingTop();
    }

    public int getPaddingBottom() {
        return recyclerView.getPaddingBottom();
    }

    public int getPaddingLeft() {
        return recyclerView.getPaddingLeft();
    }

    public int getPaddingRight() {
        return recyclerView.getPaddingRight();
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
        event.setScrollable(recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)
                || recyclerView.canScrollHorizontally(-1) || recyclerView.canScrollHorizontally(1));
    }
}
