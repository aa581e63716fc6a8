package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.prisanor.app.R;

/**
 * A short message with an optional action, shown at the bottom of its parent while BarManager
 * keeps it current, and removed when it times out or its action runs.
 */
public final class MessageBar implements BarCallback {
    // The theme's bar button and text styles. A theme without both gets the older layout.
    public static final int[] ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final ViewGroup parent;
    // Holds the content layout as child 0.
    public final ViewGroup view;
    public boolean hasAction;
    public final AccessibilityManager accessibilityManager;
    public final BarCallback callback;

    public MessageBar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        this.view = new FrameLayout(context);
        // Touches on the bar do not reach the page below.
        this.view.setClickable(true);
        this.view.addView(content);
        // Both parents the root walk can find place children by gravity.
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            this.view.setLayoutParams(params);
        } else {
            this.view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.callback = this;
    }

    // BarManager calls these on the main thread, where the bar is queued and timed out.
    @Override
    public final void show() {
        this.parent.addView(this.view);
        BarManager.getInstance().onShown(this);
    }

    @Override
    public final void dismiss(int event) {
        this.parent.removeView(this.view);
        BarManager.getInstance().onDismissed(this);
    }
}
