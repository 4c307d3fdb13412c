// Stands for betterpickers' MonthAdapter (obfuscated name b_2) with its CalendarDay (a_2);
// hands on to com.codetroopers.betterpickers.calendardatepicker.MonthAdapter.CalendarDay.
package com.codetroopers.betterpickers.calendardatepicker;

public class b_2 {

    /** A calendar day; the month counts from 0 (January = 0). */
    public static class a_2 {
        private final MonthAdapter.CalendarDay day;

        public a_2(int year, int month, int day) {
            this.day = new MonthAdapter.CalendarDay(year, month, day);
        }

        /** Midnight of that day, local time, in milliseconds. */
        public long a() {
            return day.getDateInMillis();
        }
    }
}
