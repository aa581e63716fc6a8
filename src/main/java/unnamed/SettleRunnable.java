package unnamed;

import android.location.Location;
import android.os.CancellationSignal;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * A posted task, chosen by kind. 8 cancels a platform location request, 10 is the locate job's
 * backstop, 11 is the update listener's own timeout, 15 keeps a side sheet settling.
 */
public final class SettleRunnable implements Runnable {
    // Selects which of the merged roles this instance plays.
    public final int kind;
    public final Object target;

    public SettleRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 8:
                ((CancellationSignal) this.target).cancel();
                return;
            case 10:
                ((LocationHelper) this.target).deliverResult(new LocationStatus("timeout"));
                return;
            case 11: {
                LocationUpdateListener listener = (LocationUpdateListener) this.target;
                listener.timeoutTask = null;
                listener.onLocationChanged((Location) null);
                return;
            }
            default: {
                SheetSettleTask task = (SheetSettleTask) this.target;
                task.postPending = false;
                SideSheetBehavior behavior = (SideSheetBehavior) task.sheet;
                // Repost while the drag helper is still moving the sheet; once it stops, a sheet
                // still marked settling (2) takes its target state.
                if (behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling(true)) {
                    task.postSettle(task.targetState);
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(task.targetState);
                }
            }
        }
    }
}
