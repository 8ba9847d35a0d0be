/*
 * Builds the recurring events for one shown month. The four int fields carry the shown year and
 * month and a lunar month-day window, and createResult reads them to decide whether a row belongs
 * to that month and which year its date falls in. It then stores the solar start as dtstart. Rows
 * from table DL must be listed solar holidays in the shown month. Rows from other tables must have
 * a month-day key inside the window, which may wrap past the lunar new year.
 */
package calendar.data;


import jaltelix.app.vietcalendar.CalendarMonthActivity;
import jaltelix.lib.Editor;
import jaltelix.lib.mdb.MbdAccessor;

import app.vietcalendar.util.CalendarUtils;

import data.ContentEntity;
import entity.EntityFields;

import eventdata.EventValues;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public final class RecurringEventAccessor extends MbdAccessor {
    /**
     * Solar month-day keys, in the same MM-DD form as the date column, that rows from table DL
     * must match.
     */
    public static final List<String> fixedHolidays = Arrays.asList("01-01", "02-14", "03-08", "04-01", "04-30", "05-01", "05-19", "06-01", "09-02", "10-20", "10-31", "11-20", "12-25");
    public int shownYear;
    public int shownMonth;
    /**
     * Window bounds in the month * 100 + day form that toMonthDayKey returns; the start is
     * inclusive and the end exclusive.
     */
    public int startMonthDay;
    public int endMonthDay;

    public RecurringEventAccessor(CalendarMonthActivity calendarMonthActivity) throws IOException {
        super(calendarMonthActivity);
    }

    /**
     * Day, zero-based month + 1 and year feed the conversion; a
     * result of {15, 8} gives 8 * 100 + 15 = 815.
     */
    public static int toMonthDayKey(GregorianCalendar date) {
        int[] lunarDate = CalendarUtils.solarToLunar(date.get(Calendar.DATE), date.get(Calendar.MONTH) + 1, date.get(Calendar.YEAR));
        return lunarDate[1] * 100 + lunarDate[0];
    }

    @Override
    public final Editor onCreateEntity() {
        return new EventValues();
    }

    @Override
    public final Editor createResult(String tableName, String[] columns) {
        String[] keys = EventValues.KEYS;
        ContentEntity eventValues = new EventValues();
        if (columns != null && columns.length != 0) {
            int columnCount = 4;
            if (columns.length < 4) {
                columnCount = columns.length;
            }
            for (int index = 0; index < columnCount; index++) {
                eventValues.put(keys[index], columns[index]);
            }
        }
        String monthDay = EntityFields.getString(eventValues, "_event.dd.mm", "");
        int month;
        int year;
        if ("DL".equals(tableName)) {
            // A row must fall in the shown month: with shownMonth 5, "05-01" and "05-19" pass, and
            // "06-01" fails the prefix test.
            if (!monthDay.startsWith(CalendarUtils.padTwoDigits(this.shownMonth)) || !fixedHolidays.contains(monthDay)) {
                return null;
            }
            month = this.shownMonth;
            year = this.shownYear;
        } else if (this.startMonthDay <= this.endMonthDay) {
            // Dropping the dash gives the same key form, so "08-15" becomes 815; keys outside
            // [start, end) are rejected.
            int monthDayKey = Integer.parseInt(monthDay.replace("-", ""));
            if (this.startMonthDay > monthDayKey || monthDayKey >= this.endMonthDay) {
                return null;
            }
            month = this.shownMonth;
            // A January window that does not reach Tet lies wholly in the previous lunar year.
            year = this.shownMonth == 1 ? this.shownYear - 1 : this.shownYear;
        } else {
            // Here the window wraps past the lunar new year. With start 1120 and end 215, key 1205
            // lies before Tet and takes the previous year, key 110 takes the shown year, and keys
            // 215 and 500 are rejected.
            int monthDayKey = Integer.parseInt(monthDay.replace("-", ""));
            int startKey = this.startMonthDay;
            if (startKey <= monthDayKey && monthDayKey > this.endMonthDay) {
                month = this.shownMonth;
                year = this.shownYear - 1;
            } else {
                if (startKey < monthDayKey || monthDayKey >= this.endMonthDay) {
                    return null;
                }
                month = this.shownMonth;
                year = this.shownYear;
            }
        }
        // Part 0 is the month and part 1 the day, so the field needs its dash.
        String[] monthDayParts = EntityFields.getString(eventValues, "_event.dd.mm", "").split("-");
        int day = Integer.parseInt(monthDayParts[1]);
        Calendar date;
        // The type column, not the table, decides the conversion. A DL type builds the date from
        // the shown month, while other types convert the row's lunar day and month in the chosen
        // year.
        if ("DL".equalsIgnoreCase(EntityFields.getString(eventValues, "_event.type"))) {
            date = new GregorianCalendar(year, month - 1, day);
        } else {
            int[] solarDate = CalendarUtils.lunarToSolarSafe(day, Integer.parseInt(monthDayParts[0]), year);
            // Indices 2, 1 and 0 are used as year, month and day, with 1 taken off the month
            // because GregorianCalendar months start at 0.
            date = new GregorianCalendar(solarDate[2], solarDate[1] - 1, solarDate[0]);
            // The label restates the lunar date with the day first, so "08-15" gives "(15-08 AL)".
            StringBuilder label = new StringBuilder("(");
            label.append(monthDayParts[1]);
            label.append("-");
            label.append(monthDayParts[0]);
            label.append(" AL)");
            eventValues.put("description", label.toString());
        }
        // Stored as epoch milliseconds at midnight of that date in the default time zone.
        eventValues.put("dtstart", Long.valueOf(date.getTimeInMillis()));
        return eventValues;
    }

}
