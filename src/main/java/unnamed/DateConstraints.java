package unnamed;

/**
 * Selection limits of a month grid. Only the lower bound is checked.
 */
public final class DateConstraints {
    public final MonthInfo lowerBound;
    // 0 or less means the calendar's own first day of the week.
    public final int firstDayOfWeek;

    public DateConstraints(MonthInfo lowerBound, int firstDayOfWeek) {
        this.lowerBound = lowerBound;
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
