// Stands in for material's com.google.android.material.behavior.HideViewOnScrollBehavior, a class
// of material releases after 1.12 (material is not built here). Only the members the app's files
// use: currentState is the scroll state (1 = hidden, 2 = shown), currentAnimator the running
// hide/show animator.
package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class HideViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int currentState = 2;
    public ViewPropertyAnimator currentAnimator;
}
