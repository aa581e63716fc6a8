/*
 * Reacts to animator start and end for four kinds of owner, chosen by kind. Kinds 0 and 1 finish a
 * hide-on-scroll behavior's animation, clearing its stored animator and hiding the view if it
 * should stay hidden. Kind 2 keeps an AnimatedTransition's currentAnimators in step with the
 * animators that are running. Any other kind finishes an insets animation and reports its end for
 * the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideOnScrollAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public final Object view;

    /**
     * The first argument becomes target, the owner, and the second becomes view.
     */
    public HideOnScrollAnimatorListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.view = obj2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                View view = (View) this.view;
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.target;
                hideBottomViewOnScrollBehavior.currentAnimator = null;
                // The view is hidden only while scrolled down and it is still visible. INVISIBLE
                // keeps its layout space.
                if (hideBottomViewOnScrollBehavior.isScrolledDown() && view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 1:
                View view2 = (View) this.view;
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.target;
                hideViewOnScrollBehavior.currentAnimator = null;
                // Same rule as kind 0, except that hiding depends on currentState being 1.
                if (hideViewOnScrollBehavior.currentState == 1 && view2.getVisibility() == View.VISIBLE) {
                    view2.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            // Kind 2 adds each animator on start and, on end, removes it from both the collection
            // and currentAnimators.
            case 2:
                ((AnimatorCollection) this.view).remove(animation);
                ((AnimatedTransition) this.target).currentAnimators.remove(animation);
                return;
            default:
                InsetsAnimation insetsAnimation = (InsetsAnimation) this.target;
                // The fraction is set to 1 before the end is dispatched, so listeners see a
                // completed animation.
                insetsAnimation.impl.setFraction(1.0f);
                InsetsAnimationDispatch.dispatchEnd((View) this.view, insetsAnimation);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 2:
                ((AnimatedTransition) this.target).currentAnimators.add(animation);
                return;
            default:
                // Other kinds do nothing on start, since the adapter's methods are empty.
                super.onAnimationStart(animation);
                return;
        }
    }
}
