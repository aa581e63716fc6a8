package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendars in UTC, where every date is kept at midnight.
 */
public final class UtcCalendars {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    // A copy of the given instant in UTC, or a cleared UTC calendar (the epoch) for null.
    public static Calendar getCalendar(Calendar rawCalendar) {
        Calendar utc = Calendar.getInstance(UTC);
        if (rawCalendar == null) {
            utc.clear();
        } else {
            utc.setTimeInMillis(rawCalendar.getTimeInMillis());
        }
        return utc;
    }

    // The same date at midnight UTC, without the time of day.
    public static Calendar copyOf(Calendar rawCalendar) {
        Calendar utc = getCalendar(rawCalendar);
        Calendar day = getCalendar(null);
        day.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    // Today's local date at midnight UTC, comparable with the grid's dates.
    public static Calendar todayCalendar() {
        Calendar local = Calendar.getInstance();
        Calendar today = getCalendar(null);
        today.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return today;
    }
}
