package androidx.activity;

import android.database.Cursor;
import android.provider.CalendarContract;

import jaltelix.app.vietcalendar.CalendarMonthActivity;

import app.calendar.ui.EventStartComparator;

import calendar.data.RecurringEventAccessor;

import eventdata.EventValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Posted by CalendarMonthActivity.loadEvents with kind 2 (the only kind posted): loads the events
 * of the month the activity shows (shownMonth 1..12, shownYear) into its event list. These are the
 * device calendar's events that start in that month and the system events of esys.mbd that fall in
 * it, sorted by their start.
 */
public final class MonthEventsLoader implements Runnable {

    /** The columns the event binders and listeners read. */
    public static final String[] PROJECTION = {"_id", "title", "description", "eventLocation",
            "allDay", "dtstart", "dtend", "calendar_id"};

    public final int kind;
    public final Object target;

    public MonthEventsLoader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        CalendarMonthActivity activity = (CalendarMonthActivity) target;
        int month = activity.shownMonth;
        int year = activity.shownYear;
        // Midnight of the first day of the month and of the next month, in the default time zone.
        GregorianCalendar start = new GregorianCalendar(year, month - 1, 1);
        GregorianCalendar end = new GregorianCalendar(year, month, 1);

        List<EventValues> events = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                PROJECTION, "dtstart >= ? AND dtstart < ?",
                new String[]{String.valueOf(start.getTimeInMillis()),
                        String.valueOf(end.getTimeInMillis())}, "dtstart");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    EventValues values = new EventValues();
                    values.put("_id", cursor.getLong(0));
                    values.put("title", cursor.getString(1));
                    values.put("description", cursor.getString(2));
                    values.put("eventLocation", cursor.getString(3));
                    values.put("allDay", cursor.getInt(4) != 0);
                    values.put("dtstart", cursor.getLong(5));
                    values.put("dtend", cursor.isNull(6) ? null : cursor.getLong(6));
                    values.put("calendar_id", cursor.getLong(7));
                    events.add(values);
                }
            } finally {
                cursor.close();
            }
        }

        try {
            // RecurringEventAccessor's window: the shown month and its year; the lunar month-day
            // keys run from the first of this month to the first of the next (exclusive).
            RecurringEventAccessor accessor = new RecurringEventAccessor(activity);
            accessor.shownMonth = month;
            accessor.shownYear = year;
            accessor.startMonthDay = RecurringEventAccessor.toMonthDayKey(start);
            accessor.endMonthDay = RecurringEventAccessor.toMonthDayKey(end);
            List<EventValues> systemEvents = accessor.selectAll("DL", "AL");
            events.addAll(systemEvents);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(events, new EventStartComparator());
        activity.eventList.replaceItems(events);
    }
}
