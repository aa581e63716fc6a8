package unnamed;

import android.content.Context;

/**
 * Day-cell styles of a calendar, chosen by kind (3 for the month grid).
 */
public final class DayStyles {
    public final Context context;
    public final int kind;

    public DayStyles(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
