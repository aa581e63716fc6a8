/*
 * Copies an android BackEvent's touch position, progress and swipe edge into a BackEventInfo,
 * adding the frame time where the platform has it.
 */
package unnamed;

import android.os.Build;
import android.window.BackEvent;

public abstract class BackEventConverter {
    public static final BackEventInfo fromBackEvent(BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        // The frame time stays 0 below API 36 or when the reflective call fails.
        long frameTime = 0;
        if (Build.VERSION.SDK_INT >= 36) {
            // Called by reflection: the compile SDK (35) lacks it.
            try {
                frameTime = (Long) BackEvent.class.getMethod("getFrameTimeMillis").invoke(backEvent);
            } catch (ReflectiveOperationException e) {
                frameTime = 0;
            }
        }
        return new BackEventInfo(swipeEdge, progress, touchX, touchY, frameTime);
    }
}
