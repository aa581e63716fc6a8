/*
 * Gives a RecyclerView its accessibility behaviour by asking its layout manager. Events and node
 * info are filled in by the base delegate first; the layout manager then adds to the event, and
 * the node gets scroll actions and row and column counts. Scroll forward and scroll backward
 * actions scroll smoothly by one page. Each of these steps is skipped while adapter updates are
 * pending or no layout manager is set, leaving only the base behaviour.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;
    public final ItemAccessibilityDelegate itemDelegate;

    public RecyclerAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The field is still unset at this point, so a new item delegate is created.
        ItemAccessibilityDelegate itemDelegate = ((RecyclerAccessibilityDelegate) this).itemDelegate;
        if (itemDelegate != null) {
            this.itemDelegate = itemDelegate;
        } else {
            this.itemDelegate = new ItemAccessibilityDelegate(this);
        }
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // The base delegate fills the event before the layout manager adds to it.
        super.onInitializeAccessibilityEvent(host, event);
        // The event is passed on only while no adapter update is pending and a layout manager exists.
        if ((host instanceof RecyclerView) && !recyclerView.hasPendingAdapterUpdates()) {
            RecyclerView recyclerView = (RecyclerView) host;
            if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onInitializeAccessibilityEvent(event);
            }
        }
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        // info wraps nodeInfo, so actions added through info and flags set on nodeInfo change the
        // same node, after the original delegate has filled it.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        RecyclerView recyclerView = this.recyclerView;
        // The row and column counts reported below come from the layout manager's accessibility
        // counts for the current recycler and state.
        if (!recyclerView.hasPendingAdapterUpdates() && recyclerView.getLayoutManager() != null) {
            ListLayoutManager layoutManager = recyclerView.getLayoutManager();
            RecyclerView recyclerView2 = layoutManager.recyclerView;
            ViewRecycler recycler = recyclerView2.mRecycler;
            ScrollState state = recyclerView2.mState;
            // Either scroll action also marks the node scrollable.
            if (recyclerView2.canScrollVertically(-1) || layoutManager.recyclerView.canScrollHorizontally(-1)) {
                info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                nodeInfo.setScrollable(true);
            }
            if (layoutManager.recyclerView.canScrollVertically(1) || layoutManager.recyclerView.canScrollHorizontally(1)) {
                info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                nodeInfo.setScrollable(true);
            }
            // false marks the collection as not hierarchical.
            nodeInfo.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(
                    layoutManager.getRowCountForAccessibility(recycler, state),
                    layoutManager.getColumnCountForAccessibility(recycler, state), false,
                    AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE));
        }
    }

    @Override // unnamed.AccessibilityDelegateBase
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        int dx;
        int dy;
        // An action the base delegate handles is not turned into a scroll.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (!recyclerView.hasPendingAdapterUpdates() && recyclerView.getLayoutManager() != null) {
            ListLayoutManager layoutManager = recyclerView.getLayoutManager();
            RecyclerView recyclerView2 = layoutManager.recyclerView;
            ViewRecycler recycler = recyclerView2.mRecycler;
            // A page is the view's size minus its padding on that axis. With height 1000 and top
            // and bottom padding of 20 and 30, forward gives dy 950 and backward gives dy -950; an
            // axis that cannot scroll that way gets 0.
            if (action != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                if (action != AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                    dy = 0;
                    dx = 0;
                } else {
                    dy = recyclerView2.canScrollVertically(-1)
                            ? -(layoutManager.height - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom()) : 0;
                    dx = layoutManager.recyclerView.canScrollHorizontally(-1)
                            ? -(layoutManager.width - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight()) : 0;
                }
            } else {
                dy = recyclerView2.canScrollVertically(1)
                        ? layoutManager.height - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom() : 0;
                dx = layoutManager.recyclerView.canScrollHorizontally(1)
                        ? layoutManager.width - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight() : 0;
            }
            // True is returned only when a scroll starts; any other action, or no room to scroll,
            // returns false.
            if (dy != 0 || dx != 0) {
                layoutManager.recyclerView.smoothScrollBy(dx, dy);
                return true;
            }
        }
        return false;
    }
}
