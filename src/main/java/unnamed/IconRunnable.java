/*
 * Holds a button and a drawable so that setting the button's icon can be posted to run later.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconRunnable implements Runnable {
  public final int mode;
  public final MaterialButton button;
  public final Drawable drawable;

  public IconRunnable(MaterialButton materialButton, Drawable drawable, int i) {
    this.mode = i;
    this.button = materialButton;
    this.drawable = drawable;
  }

  @Override
  public final void run() {
    // Both branches make the same setIcon call, so mode does not change the outcome.
    switch (this.mode) {
      case 0:
        this.button.setIcon(this.drawable);
        return;
      default:
        this.button.setIcon(this.drawable);
        return;
    }
  }
}
