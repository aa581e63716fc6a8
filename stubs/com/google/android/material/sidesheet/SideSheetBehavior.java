// Stands in for material's com.google.android.material.sidesheet.SideSheetBehavior (material is
// not built here). Only the members the app's files use: the sheet view, the drag helper that
// settles it and its state, private in the library.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public WeakReference<V> viewRef;
    public ViewDragHelper viewDragHelper;
    // STATE_HIDDEN (5) until the sheet is shown.
    public int state = 5;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
