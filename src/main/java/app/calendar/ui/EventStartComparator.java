/*
 * Sorts events by their dtstart field compared as strings, so the order is lexicographic: "9"
 * sorts after "10" unless both values have the same digit count. A null dtstart on either side
 * throws NullPointerException.
 */
package app.calendar.ui;

import jaltelix.app.vietcalendar.CalendarMonthActivity;

import entity.EntityFields;

import java.util.Comparator;

import eventdata.EventValues;

public final class EventStartComparator implements Comparator<EventValues> {

    @Override
    public final int compare(final EventValues first, final EventValues second) {
        int DEFAULT_VALUE3 = CalendarMonthActivity.DEFAULT_VALUE3;
        first.getClass();
        final String start = EntityFields.getString(first, "dtstart");
        second.getClass();
        return start.compareTo(EntityFields.getString(second, "dtstart"));
    }
}
