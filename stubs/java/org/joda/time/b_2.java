// Stands for a joda-time local date (obfuscated name b_2); hands on to org.joda.time.LocalDate.
package org.joda.time;

public class b_2 {
    private final LocalDate date;

    private b_2(LocalDate date) {
        this.date = date;
    }

    /** Today, in the default time zone. */
    public static b_2 a() {
        return new b_2(LocalDate.now());
    }

    /** The same day the given number of years earlier. */
    public b_2 a(int years) {
        return new b_2(date.minusYears(years));
    }

    /** The year. */
    public int f() {
        return date.getYear();
    }

    /** The month counted from 0 (January = 0), as DatePickerDialog and Calendar expect. */
    public int h() {
        return date.getMonthOfYear() - 1;
    }

    /** The day of the month. */
    public int i() {
        return date.getDayOfMonth();
    }
}
