// Stands for joda-time's LocalDate (obfuscated name k); hands on to org.joda.time.LocalDate.
package org.joda.time;

import java.util.Date;

public class k {
    final LocalDate date;

    /** Today, in the default time zone. */
    public k() {
        this.date = LocalDate.now();
    }

    /** The calendar day of the given Date, in the default time zone. */
    public k(Date d) {
        this.date = LocalDate.fromDateFields(d);
    }
}
