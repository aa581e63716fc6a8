package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Runnables chosen by kind. Kind 1 is one frame of a bottom sheet's settle, posted by its
 * SheetSettleTask.
 */
public final class AnimationRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public AnimationRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 1, the only one used.
            default: {
                SheetSettleTask task = (SheetSettleTask) this.owner;
                BottomSheetBehavior behavior = (BottomSheetBehavior) task.sheet;
                task.postPending = false;
                // While the drag helper still moves the sheet, post the next frame; once it has
                // stopped, a sheet still settling takes the target state.
                if (behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling(true)) {
                    task.postSettle(task.targetState);
                } else if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.setStateInternal(task.targetState);
                }
                return;
            }
        }
    }
}
