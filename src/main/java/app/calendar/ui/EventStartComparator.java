package app.calendar.ui;

import jaltelix.app.vietcalendar.CalendarMonthActivity;

import entity.EntityFields;

import java.util.Comparator;

import eventdata.EventValues;

public final class EventStartComparator implements Comparator<EventValues> {

    @Override
    public final int compare(final EventValues calendarExt, final EventValues calendarExt2) {
        int DEFAULT_VALUE3 = CalendarMonthActivity.DEFAULT_VALUE3;
        calendarExt.getClass();
        final String start = EntityFields.getString(calendarExt, "dtstart");
        calendarExt2.getClass();
        return start.compareTo(EntityFields.getString(calendarExt2, "dtstart"));
    }
}
