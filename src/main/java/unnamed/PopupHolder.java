package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

/**
 * A list popup, with the handler and the runnable that expand it after a press inside it.
 */
public final class PopupHolder {
    public final PopupWindow popup;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PopupRunnable runnable = new PopupRunnable(this);

    public PopupHolder(PopupWindow popup) {
        this.popup = popup;
    }
}
