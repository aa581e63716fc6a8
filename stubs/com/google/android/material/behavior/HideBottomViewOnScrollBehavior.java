// Stands in for material's com.google.android.material.behavior.HideBottomViewOnScrollBehavior
// (material is not built here). Only the members the app's files use; currentAnimator is the
// running hide/show animator, private in the library.
package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class HideBottomViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    // 1 = scrolled down (hidden), 2 = scrolled up (shown), as in the library.
    private int currentState = 2;
    public ViewPropertyAnimator currentAnimator;

    public boolean isScrolledDown() {
        return currentState == 1;
    }
}
