/*
 * An accessibility delegate whose behaviour is chosen by variant. Variants 0 and 2 drop collection
 * info, and 1 marks the node as not scrollable. Variant 3 makes a NestedScrollView report itself
 * as a ScrollView with page-sized scroll actions. Any other value hides the node from users.
 * Events and actions get extra handling only for variant 3; other variants defer to the base
 * class. The scroll range is computed locally from the first child's height and margins.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollAccessibilityDelegate extends BaseAccessibilityDelegate {

    public final int variant;

    public ScrollAccessibilityDelegate(int variant) {
        this.variant = variant;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        switch (variant) {
            case 3: {
                super.onInitializeAccessibilityEvent(view, event);
                NestedScrollView v = (NestedScrollView) view;
                event.setClassName(ScrollView.class.getName());
                // The event carries the scroll position and range; max X is the current X, since
                // only vertical range is computed.
                event.setScrollable(scrollRange(v) > 0);
                event.setScrollX(v.getScrollX());
                event.setScrollY(v.getScrollY());
                event.setMaxScrollX(v.getScrollX());
                event.setMaxScrollY(scrollRange(v));
                break;
            }
            default: {
                super.onInitializeAccessibilityEvent(view, event);
                break;
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        switch (this.variant) {
            case 0: {
                AccessibilityNodeInfo raw = info.nodeInfo;
                // Each case fills the node from the default delegate first, then overrides one
                // property.
                this.defaultDelegate.onInitializeAccessibilityNodeInfo(view, raw);
                raw.setCollectionInfo(null);
                return;
            }
            case 1: {
                AccessibilityNodeInfo raw = info.nodeInfo;
                this.defaultDelegate.onInitializeAccessibilityNodeInfo(view, raw);
                raw.setScrollable(false);
                return;
            }
            case 2: {
                AccessibilityNodeInfo raw = info.nodeInfo;
                this.defaultDelegate.onInitializeAccessibilityNodeInfo(view, raw);
                raw.setCollectionInfo(null);
                return;
            }
            case 3: {
                AccessibilityNodeInfo raw = info.nodeInfo;
                this.defaultDelegate.onInitializeAccessibilityNodeInfo(view, raw);
                NestedScrollView v = (NestedScrollView) view;
                info.setClassName(ScrollView.class.getName());
                // A disabled view, or one with nothing to scroll, gets no scroll actions and keeps
                // whatever scrollable state the default set.
                if (v.isEnabled()) {
                    int scrollRange = scrollRange(v);
                    if (scrollRange > 0) {
                        raw.setScrollable(true);
                        // Backward and up are offered only away from the top, forward and down
                        // only short of the range: a range of 500 at scrollY 0 offers only forward
                        // and down.
                        if (v.getScrollY() > 0) {
                            info.addAction(NodeAction.SCROLL_BACKWARD);
                            info.addAction(NodeAction.SCROLL_UP);
                        }
                        if (v.getScrollY() < scrollRange) {
                            info.addAction(NodeAction.SCROLL_FORWARD);
                            info.addAction(NodeAction.SCROLL_DOWN);
                        }
                    }
                }
                return;
            }
            default: {
                AccessibilityNodeInfo raw = info.nodeInfo;
                this.defaultDelegate.onInitializeAccessibilityNodeInfo(view, raw);
                raw.setVisibleToUser(false);
                return;
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        switch (variant) {
            case 3: {
                // Base handling wins; only actions it does not handle are treated as page scrolls
                // here.
                boolean superResult = super.performAccessibilityAction(view, action, args);
                if (superResult) return true;

                NestedScrollView v = (NestedScrollView) view;
                if (!v.isEnabled()) return false;

                int viewportHeight = v.getHeight();
                Rect visibleRect = new Rect();
                // The visible height replaces the full height only for an untransformed view that
                // is at least partly on screen.
                boolean isIdentityMatrix = v.getMatrix().isIdentity();
                if (isIdentityMatrix && v.getGlobalVisibleRect(visibleRect)) {
                    viewportHeight = visibleRect.height();
                }

                switch (action) {
                    case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                    case android.R.id.accessibilityActionScrollUp: {
                        // A page is the viewport minus vertical padding: height 1000, padding 20
                        // top and bottom and scrollY 300 give target max(300 - 960, 0) = 0, a
                        // scroll by -300.
                        int pageHeight = (viewportHeight - v.getPaddingBottom()) - v.getPaddingTop();
                        int newScrollY = v.getScrollY() - pageHeight;
                        int target = Math.max(newScrollY, 0);
                        if (target != v.getScrollY()) {
                            int delta = target - v.getScrollY();
                            // The x term brings any horizontal offset back to 0 while paging.
                            v.smoothScrollBy(0 - v.getScrollX(), delta);
                            return true;
                        }
                        // Already at the top, so the action reports as not performed.
                        return false;
                    }
                    case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                    case android.R.id.accessibilityActionScrollDown: {
                        int pageHeight = (viewportHeight - v.getPaddingBottom()) - v.getPaddingTop();
                        int newScrollY = v.getScrollY() + pageHeight;
                        int range = scrollRange(v);
                        // scrollY 300, page 960 and range 800 give target 800, a scroll by 500.
                        int target = Math.min(newScrollY, range);
                        if (target != v.getScrollY()) {
                            int delta = target - v.getScrollY();
                            v.smoothScrollBy(0 - v.getScrollX(), delta);
                            return true;
                        }
                        return false;
                    }
                    default:
                        return false;
                }
            }
            default:
                return super.performAccessibilityAction(view, action, args);
        }
    }

    // NestedScrollView's own getScrollRange() is package-private; this is the same sum.
    private static int scrollRange(NestedScrollView v) {
        // No child means nothing to scroll; otherwise child height plus vertical margins minus the
        // padded viewport, floored at 0: 1500 + 0 - (1000 - 40) = 540.
        if (v.getChildCount() == 0) return 0;
        View c = v.getChildAt(0);
        // The cast throws ClassCastException if the child carries layout params of another type.
        android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) c.getLayoutParams();
        return Math.max(0, c.getHeight() + lp.topMargin + lp.bottomMargin - (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()));
    }
}
