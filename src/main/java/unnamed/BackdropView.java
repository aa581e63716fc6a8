package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A plain view put behind a group's other children.
 */
public final class BackdropView extends View {
    public BackdropView(Context context) {
        super(context);
    }
}
