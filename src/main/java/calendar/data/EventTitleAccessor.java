/*
 * Finds the title of an event on a given date. findTitle fills solarKey and lunarKey with
 * month-day strings from the solar and lunar dates, then passes DL and AL to selectAll.
 * createResult turns each row into an EventValues and keeps it only when its date field matches
 * the key its type selects. findTitle returns the title of the first element of the result, or
 * null when the result is empty.
 */
package calendar.data;

import jaltelix.app.vietcalendar.CalendarBlocActivity;
import jaltelix.lib.Editor;
import jaltelix.lib.mdb.MbdAccessor;

import app.vietcalendar.util.CalendarUtils;

import data.ContentEntity;
import entity.EntityFields;

import eventdata.EventValues;

import lunar.LunarCalendar;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public final class EventTitleAccessor extends MbdAccessor{
    public String solarKey;
    public String lunarKey;

    public EventTitleAccessor(CalendarBlocActivity calendarBlocActivity) throws IOException {
        super(calendarBlocActivity);
    }

    public final String findTitle(LunarCalendar lunarCalendar) throws Exception {
        // Calendar month is zero-based, hence the +1; month comes before day, so 8 March
        // gives "03-08", the form of the rows.
        solarKey = CalendarUtils.padTwoDigits(lunarCalendar.get(Calendar.MONTH) + 1) + "-" + CalendarUtils.padTwoDigits(lunarCalendar.get(Calendar.DATE));
        // Lunar index 1 is the month and index 0 the day, so a lunar date of {15, 8} gives
        // "08-15".
        lunarKey = CalendarUtils.padTwoDigits(lunarCalendar.lunarDate[1]) + "-" + CalendarUtils.padTwoDigits(lunarCalendar.lunarDate[0]);
        // Both keys must be set first, because createResult reads them to filter rows.
        List<EventValues> matches = selectAll("DL", "AL");
        if (matches.isEmpty()) {
            return null;
        }
        EventValues eventValues = matches.get(0);
        return EntityFields.getString(eventValues, "title");
    }

    @Override
    public final Editor onCreateEntity() {
        return new EventValues();
    }

    @Override
    public final Editor createResult(String tableName, String[] columns) {
        ContentEntity eventValues = new EventValues();
        String[] keys = EventValues.KEYS;
        // At most the first four columns are copied, in KEYS order.
        if (columns != null && columns.length != 0) {
            int columnCount = 4;
            if (columns.length < 4) {
                columnCount = columns.length;
            }
            for (int index = 0; index < columnCount; index++) {
                eventValues.put(keys[index], columns[index]);
            }
        }
        // The row's type column, not the table name, picks the key: type DL, in any case, is
        // compared with solarKey, and any other type with lunarKey. A mismatch returns null.
        return ("DL".equalsIgnoreCase(EntityFields.getString(eventValues, "_event.type")) ? !EntityFields.getString(eventValues, "_event.dd.mm", "").equalsIgnoreCase(solarKey) : !EntityFields.getString(eventValues, "_event.dd.mm", "").equalsIgnoreCase(lunarKey)) ? null : eventValues;
    }
}
