package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsAnimationCompat;

import java.util.WeakHashMap;

/**
 * Sends insets-animation events down a view tree to the callbacks set on its views.
 */
public final class InsetsAnimationDispatch {
    public static final WeakHashMap<View, WindowInsetsAnimationCompat.Callback> callbacks = new WeakHashMap<>();

    // A callback in DISPATCH_MODE_STOP keeps the event from its view's children.
    public static void dispatchEnd(View view, InsetsAnimation animation) {
        WindowInsetsAnimationCompat.Callback callback = callbacks.get(view);
        if (callback != null) {
            callback.onEnd(animation.impl);
            if (callback.getDispatchMode() == WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatchEnd(group.getChildAt(i), animation);
            }
        }
    }
}
