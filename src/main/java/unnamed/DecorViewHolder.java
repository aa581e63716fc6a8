package unnamed;

import android.view.View;

/**
 * The decor view the insets controllers work on.
 */
public final class DecorViewHolder {
    public final View view;

    public DecorViewHolder(View view) {
        this.view = view;
    }
}
