package unnamed;

import android.view.View;

/**
 * One-axis orientation helper: the parent's padded edges and total space along the axis, and a
 * child's decorated start, end and size on it.
 */
public abstract class BaseHolder {
    // Total space of the previous layout; Integer.MIN_VALUE until one has completed.
    public int lastTotalSpace = Integer.MIN_VALUE;

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);
}
