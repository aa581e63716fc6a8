/*
 * Touch listener whose mode picks the behaviour. Mode 0 treats target as a PopupHolder and
 * schedules or cancels its runnable based on press timing. Any other mode forwards events to a
 * GestureDetector target, but only while the Checkable view is checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class ChildTouchListener implements View.OnTouchListener {
  public final int mode;
  public final Object target;

  public ChildTouchListener(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch (this.mode) {
      case 0:
        PopupHolder popupHolder = (PopupHolder) this.target;
        PopupRunnable runnable = popupHolder.runnable;
        Handler handler = popupHolder.handler;
        PopupWindow previewPopup = popupHolder.popup;
        int action = motionEvent.getAction();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        if (action == MotionEvent.ACTION_DOWN) {
          // Only a press (ACTION_DOWN) inside the showing popup's bounds schedules the runnable
          // after 250 ms; ACTION_UP or ACTION_CANCEL cancels it.
          if (previewPopup != null && previewPopup.isShowing() && x >= 0 && x < previewPopup.getWidth() && y >= 0 && y < previewPopup.getHeight()) {
            handler.postDelayed(runnable, 250L);
          }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
          handler.removeCallbacks(runnable);
        }
        // Returns false so the view still handles the event itself, even after the runnable is
        // scheduled.
        return false;
      default:
        // The view must implement Checkable and the target must be a GestureDetector, or these
        // casts throw ClassCastException.
        Checkable checkable = (Checkable) view;
        if (checkable.isChecked()) {
          return ((GestureDetector) this.target).onTouchEvent(motionEvent);
        }
        return false;
    }
  }
}
