// Stands in for androidx.recyclerview.widget.RecyclerView (recyclerview is not built here). It has
// only the members the app's files use; mRecycler and mState are the library's package-private
// recycler and state fields, and getLayoutManager() returns the app's ListLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.ListLayoutManager;
import unnamed.ScrollState;
import unnamed.ViewRecycler;

public class RecyclerView extends ViewGroup {
    public final ViewRecycler mRecycler = new ViewRecycler();
    public final ScrollState mState = new ScrollState();
    public ListLayoutManager layoutManager;
    public boolean firstLayoutComplete;

    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        firstLayoutComplete = true;
    }

    // Without an adapter the only pending update is the first layout.
    public boolean hasPendingAdapterUpdates() {
        return !firstLayoutComplete;
    }

    // No scroller here: the content moves at once.
    public void smoothScrollBy(int dx, int dy) {
        scrollBy(dx, dy);
    }

    public ListLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
