/*
 * Sets a calendar to the first day of its month and keeps that month's week length, day count and
 * start time.
 */
package unnamed;

import java.util.Calendar;

/**
 * One calendar month, held as its first day at midnight UTC.
 */
public final class MonthInfo {
    public final Calendar calendar;
    public final int daysInWeek;
    public final int daysInMonth;
    public final long millis;

    public MonthInfo(Calendar rawCalendar) {
        Calendar first = UtcCalendars.copyOf(rawCalendar);
        first.set(Calendar.DAY_OF_MONTH, 1);
        this.calendar = first;
        this.daysInWeek = first.getMaximum(Calendar.DAY_OF_WEEK);
        // The month's real length, for example 29 for February in a leap year and 30 for April.
        this.daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.millis = first.getTimeInMillis();
    }
}
