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
import java.util.List;

/**
 * Looks up the title of the event stored for one date, matching either its solar or its lunar
 * month-day key.
 */
public final class EventTitleAccessor extends MbdAccessor{
    public String solarKey;
    public String lunarKey;

    public EventTitleAccessor(CalendarBlocActivity calendarBlocActivity) throws IOException {
        super(calendarBlocActivity);
    }

    public final String findTitle(LunarCalendar lunarCalendar) throws Exception {
        // Calendar month (field 2) is zero-based, hence the +1; month comes before day, so 8 March
        // gives "03-08", the form of the rows.
        solarKey = CalendarUtils.padTwoDigits(lunarCalendar.get(2) + 1) + "-" + CalendarUtils.padTwoDigits(lunarCalendar.get(5));
        // Element 1 of lunarDate is written first and element 0 second, each padded to two digits.
        lunarKey = CalendarUtils.padTwoDigits(lunarCalendar.lunarDate[1]) + "-" + CalendarUtils.padTwoDigits(lunarCalendar.lunarDate[0]);
        // The keys must be set before the query because createResult compares every row against
        // them.
        List<EventValues> selectAll = selectAll("DL", "AL");
        // Null when no row matches either key.
        if (selectAll.isEmpty()) {
            return null;
        }
        EventValues eventValues = selectAll.get(0);
        return EntityFields.getString(eventValues, "title");
    }

    @Override
    public final Editor onCreateEntity() {
        return new EventValues();
    }

    @Override
    public final Editor createResult(String str, String[] strArr) {
        ContentEntity eventValues = new EventValues();
        String[] keys = EventValues.KEYS;
        // Values are copied into the first KEYS in order, at most four; a null or empty array
        // leaves the entity without fields.
        if (strArr != null && strArr.length != 0) {
            int i = 4;
            if (strArr.length < 4) {
                i = strArr.length;
            }
            for (int index = 0; index < i; index++) {
                eventValues.put(keys[index], strArr[index]);
            }
        }
        // Rows of type "DL" (case-insensitive) are checked against solarKey and all others against
        // lunarKey; a row that does not match yields null.
        return ("DL".equalsIgnoreCase(EntityFields.getString(eventValues, "_event.type")) ? !EntityFields.getString(eventValues, "_event.dd.mm", "").equalsIgnoreCase(solarKey) : !EntityFields.getString(eventValues, "_event.dd.mm", "").equalsIgnoreCase(lunarKey)) ? null : eventValues;
    }
}
