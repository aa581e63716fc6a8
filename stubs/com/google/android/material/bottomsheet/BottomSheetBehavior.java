// Stands in for material's com.google.android.material.bottomsheet.BottomSheetBehavior (material
// is not built here). Only the members the app's files use: the sheet view, the drag helper that
// settles it and its state, package-private in the library.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_SETTLING = 2;

    public WeakReference<V> viewRef;
    public ViewDragHelper viewDragHelper;
    // STATE_COLLAPSED (4) until the sheet moves.
    public int state = 4;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
