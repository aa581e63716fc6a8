/*
 * Adapter for a month grid with a fixed cell count. Cells before the month's first weekday and
 * after its last day are blank. Each day cell maps to that day's millisecond time, taken from a
 * copy of month.calendar. The navigation helpers step over cells until they find a selectable day,
 * meaning one on or after constraints.lowerBound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisanor.app.R;

import java.util.Calendar;
import java.util.Locale;

public final class MonthAdapter extends BaseAdapter {

    public static final int MAX_WEEKS;
    public static final int TOTAL_DAYS;
    public final MonthInfo month;
    public final DateConstraints constraints;
    public DayStyles dayDecorator;

    public MonthAdapter(MonthInfo month, DateConstraints constraints) {
        this.month = month;
        this.constraints = constraints;
        throw null;
    }

    /**
     * Scans forward up to the last day cell and returns -1 if no later day is selectable.
     */
    public final int nextSelectable(int position) {
        int next = position + 1;
        int last = lastDayPosition();
        while (next <= last) {
            if (isSelectable(next)) return next;
            next++;
        }
        return -1;
    }

    /**
     * Scans back no further than the first day cell and returns -1 if none qualifies.
     */
    public final int previousSelectable(int position) {
        int prev = position - 1;
        int min = firstDayOffset();
        while (prev >= min) {
            if (isSelectable(prev)) return prev;
            prev--;
        }
        return -1;
    }

    /**
     * Wraps the day of week held by month.calendar (field 7, DAY_OF_WEEK) minus the first weekday
     * into 0..daysInWeek-1; a firstDayOfWeek of 0 or less uses the calendar's own. A Wednesday (4)
     * with weeks starting Monday (2) gives 2; with Saturday (7), -3 + 7 = 4.
     */
    public final int firstDayOffset() {
        int firstDay = constraints.firstDayOfWeek;
        MonthInfo m = month;
        int rawDow = m.calendar.get(7);
        int effectiveFirstDay =
                (firstDay <= 0) ? m.calendar.getFirstDayOfWeek() : firstDay;
        int diff = rawDow - effectiveFirstDay;
        return diff < 0 ? diff + m.daysInWeek : diff;
    }

    @Override
    public final Long getItem(int position) {
        // Blank cells return null; others set field 5 (DAY_OF_MONTH) on a copy, so with offset 3,
        // position 5 is day 3.
        if (position < firstDayOffset() || position > lastDayPosition()) {
            return null;
        }
        int dayNumber = position - firstDayOffset() + 1;
        Calendar cal = UtcCalendars.copyOf(month.calendar);
        cal.set(5, dayNumber);
        return cal.getTimeInMillis();
    }

    /**
     * Only the lower bound is checked, and blank cells are never selectable.
     */
    public final boolean isSelectable(int position) {
        Long dateMillis = getItem(position);
        if (dateMillis == null) {
            return false;
        }
        return dateMillis >= constraints.lowerBound.millis;
    }

    /**
     * An offset of 2 in a 30-day month puts the last day at position 31.
     */
    public final int lastDayPosition() {
        return firstDayOffset() + month.daysInMonth - 1;
    }

    @Override
    public final int getCount() {
        return TOTAL_DAYS;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are row numbers, so all cells in one week share an id.
        return position / month.daysInWeek;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // Created once from the first parent's context and reused for later cells.
        if (dayDecorator == null) {
            dayDecorator = new DayStyles(context, 3);
        }

        // A recycled view is reused; text, visibility and enabled state are set below for every
        // position, so nothing stale remains.
        TextView dayView = (TextView) convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            dayView = (TextView) inflater.inflate(R.layout.mtrl_calendar_day, parent, false);
        }

        int dayOffset = position - firstDayOffset();
        if (dayOffset >= 0 && dayOffset < month.daysInMonth) {
            int day = dayOffset + 1;
            dayView.setTag(month);
            Locale locale = dayView.getResources().getConfiguration().locale;
            // The number is formatted with the view's configured locale.
            dayView.setText(String.format(locale, "%d", new Object[] { day }));
            dayView.setVisibility(View.VISIBLE);
            dayView.setEnabled(true);
        } else {
            dayView.setVisibility(View.GONE);
            dayView.setEnabled(false);
        }

        Long dayMillis = getItem(position);
        if (dayMillis == null || dayView == null) {
            return dayView;
        }

        dayView.getContext();
        UtcCalendars.todayCalendar().getTimeInMillis();
        throw null;
    }

    static {
        int maxDays = UtcCalendars.getCalendar(null).getMaximum(5);
        int maxDayOfWeek = UtcCalendars.getCalendar(null).getMaximum(7);
        MAX_WEEKS = UtcCalendars.getCalendar(null).getMaximum(4);
        // Enough cells for the longest month starting on the last weekday; a Gregorian calendar
        // gives 31 + 7 - 1 = 37.
        TOTAL_DAYS = maxDays + maxDayOfWeek - 1;
    }
}
