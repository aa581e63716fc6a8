/*
 * Combines several roles in one class, and the kind field set by each constructor picks which one
 * an instance plays. In the bottom-sheet and side-sheet roles it holds the behavior and a
 * runnable. postSettle records the requested state and posts that runnable on the sheet view's
 * next animation frame. The remaining constructors, createDefault and execute, instead carry a
 * reference, a callback, a flag and an int between instances.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetSettleTask {
    public boolean postPending;
    public int targetState;
    public Object callback;
    public Object sheet;
    // Selects which of the merged roles this instance plays.
    public final int kind;

    public SheetSettleTask() {
        this.kind = 2;
    }

    /**
     * postPending is true only when payloads is non-null and pendingTransaction is set.
     */
    public SheetSettleTask(SheetSettleTask index, Payload[] payloads, boolean pendingTransaction, int metadata) {
        this.kind = 4;
        this.sheet = index;
        this.callback = payloads;
        this.postPending = payloads != null && pendingTransaction;
        this.targetState = metadata;
    }

    public SheetSettleTask(ViewState viewState, Callback callback, boolean post, int state) {
        this.kind = 3;
        this.sheet = viewState;
        this.callback = callback;
        this.postPending = post;
        this.targetState = state;
    }

    public SheetSettleTask(SideSheetBehavior behavior) {
        this.kind = 1;
        this.sheet = behavior;
        this.callback = new SettleRunnable(15, this);
    }

    public SheetSettleTask(BottomSheetBehavior behavior) {
        this.kind = 0;
        this.sheet = behavior;
        this.callback = new AnimationRunnable(1, this);
    }

    /**
     * Starts with postPending true and targetState zero.
     */
    public static SheetSettleTask createDefault() {
        SheetSettleTask action = new SheetSettleTask();
        action.postPending = true;
        action.targetState = 0;
        return action;
    }

    public final SheetSettleTask execute() {
        Checks.checkArgument("execute parameter required", this.callback != null);
        // This instance becomes the new one's sheet, and its sheet is passed on as the payload
        // array.
        return new SheetSettleTask(this, (Payload[]) this.sheet, this.postPending, this.targetState);
    }

    public final void postSettle(int newState) {
        switch (this.kind) {
            case 0: {
                BottomSheetBehavior bs = (BottomSheetBehavior) this.sheet;
                // Without a live view there is nothing to post to, so the request is dropped and
                // targetState is left unchanged.
                if (bs.viewRef == null || bs.viewRef.get() == null) {
                    return;
                }
                // targetState is updated on every call, so the most recent state requested before
                // the runnable runs is the one it sees.
                this.targetState = newState;
                // While postPending stays true, later calls only change targetState and do not
                // post the runnable again.
                if (!this.postPending) {
                    ((View) bs.viewRef.get()).postOnAnimation((AnimationRunnable) this.callback);
                    this.postPending = true;
                }
                break;
            }
            // This branch treats sheet as a SideSheetBehavior and otherwise mirrors the
            // bottom-sheet branch.
            default: {
                SideSheetBehavior sheetBehavior = (SideSheetBehavior) this.sheet;
                if (sheetBehavior.viewRef == null || sheetBehavior.viewRef.get() == null) {
                    return;
                }
                this.targetState = newState;
                if (!this.postPending) {
                    ((View) sheetBehavior.viewRef.get()).postOnAnimation((SettleRunnable) this.callback);
                    this.postPending = true;
                }
            }
        }
    }
}
