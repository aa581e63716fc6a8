/*
 * Subclasses must handle scroll offsets; scroll-state changes are ignored unless overridden.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener {
    public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
