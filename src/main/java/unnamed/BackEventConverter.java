package unnamed;

import android.os.Build;
import android.window.BackEvent;

public abstract class BackEventConverter {
    public static final BackEventInfo fromBackEvent(BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        // getFrameTimeMillis exists only from API 36. Older platforms report a frame time of 0.
        long frameTime = 0;
        if (Build.VERSION.SDK_INT >= 36) {
            frameTime = backEvent.getFrameTimeMillis();
        }
        return new BackEventInfo(swipeEdge, progress, touchX, touchY, frameTime);
    }
}
