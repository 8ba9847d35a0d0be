/*
 * Orders holiday entries by month, then by day, ascending; for example, 4/30 sorts before 5/1.
 */
package app.calendar.ui;

import java.util.Comparator;

import holiday.HolidayEntry;

public final class HolidayDateComparator implements Comparator {
    @Override
    public final int compare(Object holiday1, Object holiday2) {
        HolidayEntry h1 = (HolidayEntry) holiday1;
        HolidayEntry h2 = (HolidayEntry) holiday2;
        int month1 = h1.month;
        int month2 = h2.month;
        return month1 < month2 ? -1 : month1 > month2 ? 1 : Integer.compare(h1.day, h2.day);
    }
}
