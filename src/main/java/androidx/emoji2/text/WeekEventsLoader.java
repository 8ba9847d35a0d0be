/*
 * Builds a Monday-to-Sunday window shifted by controller.weekOffset weeks from the current week
 * and shows its first and last dates as the pager caption. It then queries the device calendar's
 * Events provider for rows whose start falls in that window. The rows replace
 * controller.listView's items, and the callback, when set, gets either that list or the exception
 * thrown during the query. The caption is set before the query, so it changes even when loading
 * fails.
 */
package androidx.emoji2.text;

import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.util.Log;

import jaltelix.app.vietcalendar.EventsPersonalActivity;

import controller.EventsController;

import eventdata.EventValues;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Loads the device calendar's events of the week at controller.weekOffset (Monday to Sunday) into
 * the list, the week into the pager caption, and hands the list, or the exception, to the callback
 * when there is one.
 */
public final class WeekEventsLoader implements Runnable {

    /**
     * Order matters: run() reads each cursor column by its index here and stores it under the same
     * name.
     */
    public static final String[] COLUMNS = {
            CalendarContract.Events._ID, CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND, CalendarContract.Events.ALL_DAY};

    public final EventsController controller;
    public final EventsPersonalActivity activity;
    public final EventsController.ResultCallback callback;
    /**
     * 1: the personal-events week load, the only kind there is.
     */
    public final int type;

    public WeekEventsLoader(EventsController controller, EventsPersonalActivity activity,
                            EventsController.ResultCallback callback, int type) {
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public final void run() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so (d + 5) % 7 is 0 on Monday and 6 on
        // Sunday. On Wednesday (4) it steps back 2 days to Monday, then adds 7 days per week of
        // offset; a negative offset goes to earlier weeks.
        start.add(Calendar.DATE, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7) + 7 * controller.weekOffset);
        Calendar end = (Calendar) start.clone();
        // end is the next Monday's midnight, the query's exclusive upper bound; last is the Sunday
        // shown in the caption.
        end.add(Calendar.DATE, 7);
        Calendar last = (Calendar) end.clone();
        last.add(Calendar.DATE, -1);
        activity.pagerLayout.setCaption(DateFormat.format("dd/MM/yyyy", start) + " - "
                + DateFormat.format("dd/MM/yyyy", last));

        Object result;
        try {
            ArrayList<EventValues> events = new ArrayList<>();
            Cursor cursor = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    COLUMNS, CalendarContract.Events.DTSTART + " >= ? AND " + CalendarContract.Events.DTSTART + " < ?",
                    new String[]{Long.toString(start.getTimeInMillis()), Long.toString(end.getTimeInMillis())},
                    CalendarContract.Events.DTSTART + " ASC");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        EventValues event = new EventValues();
                        for (int i = 0; i < COLUMNS.length; i++) {
                            // Integer columns (ids, times, the 0/1 all-day flag) are stored as
                            // Long and other non-null values as String. A null column is left out
                            // of the map entirely.
                            if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                                event.put(COLUMNS[i], cursor.getLong(i));
                            } else if (!cursor.isNull(i)) {
                                event.put(COLUMNS[i], cursor.getString(i));
                            }
                        }
                        events.add(event);
                    }
                } finally {
                    cursor.close();
                }
            }
            controller.listView.replaceItems(events);
            result = events;
        } catch (Exception e) {
            Log.e("ERROR[lib:events]", "Error when load events.", e);
            result = e;
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
