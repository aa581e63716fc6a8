package unnamed;

import android.content.Context;

/**
 * Day-cell styles of a calendar, chosen by kind (3 for the month grid).
 */
public final class DayStyles {
    // MonthAdapter's day styling was cut, so nothing reads the styles and the arguments are not kept.
    public DayStyles(Context context, int kind) {
    }
}
