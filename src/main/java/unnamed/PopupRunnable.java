package unnamed;

import android.widget.PopupWindow;

/**
 * Runs 250 ms into a press inside the popup: the user is browsing the list, so it may cover the
 * keyboard and take its full size.
 */
public final class PopupRunnable implements Runnable {
    public final PopupHolder holder;

    public PopupRunnable(PopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        PopupWindow popup = holder.popup;
        if (popup.isShowing()) {
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popup.update();
        }
    }
}
