/*
 * Records where a layout pass should start: an adapter position plus a pixel coordinate measured
 * from the padded start edge, or from the padded end edge when layoutFromEnd is set. The assign
 * methods take the coordinate either from that edge or from a child view's decorated bounds. They
 * correct for how much the helper's total space changed since it last recorded a size. reset puts
 * every field back to its unset value.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    public BaseHolder orientationHelper;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    public AnchorInfo() {
        reset();
    }
    public final void assignCoordinate() {
        coordinate = layoutFromEnd ? orientationHelper.getEndAfterPadding() : orientationHelper.getStartAfterPadding();
    }
    /**
     * Uses the view's decorated end, shifted by any change in total space, or its decorated start,
     * then stores the position.
     */
    public final void assignFromView(View view, int position) {
        if (layoutFromEnd) {
            int size = this.orientationHelper.getDecoratedEnd(view);
            BaseHolder other = this.orientationHelper;
            int i = 0;
            // A lastTotalSpace of Integer.MIN_VALUE means no earlier size was recorded, so no
            // shift is applied; a space that grew from 800 to 1000 moves the end coordinate by
            // +200.
            if (Integer.MIN_VALUE != other.lastTotalSpace)
                i = other.getTotalSpace() - other.lastTotalSpace;
            coordinate = size + i;
        } else {
            coordinate = orientationHelper.getDecoratedStart(view);
        }
        this.position = position;
    }
    public final void assignFromViewAdjusted(View view, int position) {
        BaseHolder orientationHelper1 = orientationHelper;
        int totalSpaceChange;
        // Integer.MIN_VALUE means nothing was recorded, so the change counts as zero and the plain
        // path below is taken.
        if (Integer.MIN_VALUE == orientationHelper1.lastTotalSpace) {
            totalSpaceChange = 0;
        } else {
            totalSpaceChange = orientationHelper1.getTotalSpace() - orientationHelper1.lastTotalSpace;
        }
        // A grown or unchanged space needs only the shift that assignFromView applies; a shrunk
        // space takes the corrective paths below.
        if (totalSpaceChange >= 0) {
            assignFromView(view, position);
            return;
        }
        this.position = position;
        if (layoutFromEnd) {
            // k is the gap between the view's decorated end and the end edge as it stood before
            // the shrink; the coordinate is placed that far inside the current end edge.
            int k = (orientationHelper1.getEndAfterPadding() - totalSpaceChange) - orientationHelper1.getDecoratedEnd(view);
            int i = orientationHelper1.getEndAfterPadding() - k;
            this.coordinate = orientationHelper1.getEndAfterPadding() - k;
            int j;
            int k2;
            // Worked case: end 1000, change -200 and decorated end 900 give k = 300 and coordinate
            // 700. A view measuring 800, with decorated start 100 and start edge 0, gives j = 700
            // - 800 - 0 = -100, so the coordinate moves forward by min(300, 100) to 800.
            if (k > 0) {
                j = orientationHelper1.getDecoratedMeasurement(view);
                k2 = orientationHelper1.getStartAfterPadding();
                j = (i - j) - (k2 + Math.min(orientationHelper1.getDecoratedStart(view) - k2, 0));
                if (j < 0)
                    coordinate = coordinate + Math.min(k, -j);
            }
        } else {
            int k = orientationHelper1.getDecoratedStart(view);
            int i = orientationHelper1.getStartAfterPadding();
            this.coordinate = orientationHelper1.getDecoratedStart(view);
            int startOffset = k - i;
            // Only a view that starts after the start edge is moved back, and never by more than
            // that offset. With start 0 and decorated start 100, a view whose far edge overruns
            // the end by 100 (i = -100) drops the coordinate by min(100, 100) to 0.
            if (startOffset > 0) {
                k = orientationHelper1.getDecoratedStart(view) + orientationHelper1.getDecoratedMeasurement(view);
                i = (orientationHelper1.getEndAfterPadding() - totalSpaceChange) - orientationHelper1.getDecoratedEnd(view);
                i = (orientationHelper1.getEndAfterPadding() - Math.min(0, i)) - k;
                if (i < 0) {
                    this.coordinate -= Math.min(startOffset, -i);
                }
            }
        }
    }
    /**
     * Position -1 and coordinate Integer.MIN_VALUE are the unset markers; both flags are cleared
     * with them.
     */
    public final void reset() {
        position = -1;
        coordinate = Integer.MIN_VALUE;
        layoutFromEnd = false;
        valid = false;
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnchorInfo{mPosition=");
        sb.append(position);
        sb.append(", mCoordinate=");
        sb.append(coordinate);
        sb.append(", mLayoutFromEnd=");
        sb.append(layoutFromEnd);
        sb.append(", mValid=");
        sb.append(valid);
        sb.append('}');
        return sb.toString();
    }
}
