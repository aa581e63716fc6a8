/*
 * Abstract access to child views by index, and whether any exist.
 */
package unnamed;

import android.view.View;

public abstract class ChildViewSource {
    public abstract View getChildAt(int i);
    public abstract boolean hasChildren();
}
