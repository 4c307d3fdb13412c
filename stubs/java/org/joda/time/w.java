// Stands for joda-time's Years (obfuscated name w); hands on to org.joda.time.Years.
package org.joda.time;

public class w {
    private final Years years;

    private w(Years years) {
        this.years = years;
    }

    /** The whole years between two local dates (Years.yearsBetween). */
    public static w a(k start, k end) {
        return new w(Years.yearsBetween(start.date, end.date));
    }

    /** That count of years as an int. */
    public int d() {
        return years.getYears();
    }
}
