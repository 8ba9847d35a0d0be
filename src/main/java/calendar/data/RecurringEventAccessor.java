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

/**
 * Builds events for a month window, mapping each stored month-day onto a concrete date and setting
 * its dtstart.
 */
public final class RecurringEventAccessor extends MbdAccessor {
    /**
     * Entries are "MM-DD" strings; a "DL" row is kept only when its month-day is in this list.
     */
    public static final List<String> fixedHolidays = Arrays.asList("01-01", "02-14", "03-08", "04-01", "04-30", "05-01", "05-19", "06-01", "09-02", "10-20", "10-31", "11-20", "12-25");
    public int lunarYear;
    public int solarYear;
    public int startMonthDay;
    public int endMonthDay;

    public RecurringEventAccessor(CalendarMonthActivity calendarMonthActivity) throws IOException {
        super(calendarMonthActivity);
    }

    /**
     * Day (field 5), zero-based month (field 2) + 1 and year (field 1) feed the conversion; a
     * result of {15, 8} gives 8 * 100 + 15 = 815.
     */
    public static int toMonthDayKey(GregorianCalendar gregorianCalendar) {
        int[] solarToLunar = CalendarUtils.solarToLunar(gregorianCalendar.get(5), gregorianCalendar.get(2) + 1, gregorianCalendar.get(1));
        return solarToLunar[1] * 100 + solarToLunar[0];
    }

    @Override // jaltelix.lib.mdb.MbdAccessor
    public final Editor onCreateEntity() {
        return new EventValues();
    }

    @Override // jaltelix.lib.mdb.MbdAccessor
    public final Editor createResult(String str, String[] strArr) {
        String[] keys = EventValues.KEYS;
        ContentEntity eventValues = new EventValues();
        if (strArr != null && strArr.length != 0) {
            int i = 4;
            if (strArr.length < 4) {
                i = strArr.length;
            }
            for (int index = 0; index < i; index++) {
                eventValues.put(keys[index], strArr[index]);
            }
        }
        // The field is "MM-DD" with a dash; the month-day key drops the dash, so "03-15" becomes
        // 315.
        String string = EntityFields.getString(eventValues, "_event.dd.mm", "");
        int month;
        int year;
        if ("DL".equals(str)) {
            // solarYear is used here as a month: with solarYear 5, "05-01" and "05-19" pass, and
            // "06-01" fails the prefix test.
            if (!string.startsWith(CalendarUtils.padTwoDigits(this.solarYear)) || !fixedHolidays.contains(string)) {
                return null;
            }
            month = this.solarYear;
            year = this.lunarYear;
        } else if (this.startMonthDay <= this.endMonthDay) {
            int parseInt = Integer.parseInt(string.replace("-", ""));
            if (this.startMonthDay > parseInt || parseInt >= this.endMonthDay) {
                return null;
            }
            month = this.solarYear;
            // A January window that does not reach Tet lies wholly in the previous lunar year.
            year = this.solarYear == 1 ? this.lunarYear - 1 : this.lunarYear;
        } else {
            int parseInt2 = Integer.parseInt(string.replace("-", ""));
            int startKey = this.startMonthDay;
            if (startKey <= parseInt2 && parseInt2 > this.endMonthDay) {
                month = this.solarYear;
                year = this.lunarYear - 1;
            } else {
                if (startKey < parseInt2 || parseInt2 >= this.endMonthDay) {
                    return null;
                }
                month = this.solarYear;
                year = this.lunarYear;
            }
        }
        // split[0] is the month part and split[1] the day part, so the field needs its dash.
        String[] split = EntityFields.getString(eventValues, "_event.dd.mm", "").split("-");
        int parseInt3 = Integer.parseInt(split[1]);
        Calendar gregorianCalendar;
        if ("DL".equalsIgnoreCase(EntityFields.getString(eventValues, "_event.type"))) {
            // Month index is zero-based, hence month - 1; the time is midnight in the default time
            // zone.
            gregorianCalendar = new GregorianCalendar(year, month - 1, parseInt3);
        } else {
            int[] solarDate = CalendarUtils.lunarToSolarSafe(parseInt3, Integer.parseInt(split[0]), year);
            gregorianCalendar = new GregorianCalendar(solarDate[2], solarDate[1] - 1, solarDate[0]);
            // Lunar rows are labelled with their day and month swapped, so "08-15" becomes "(15-08
            // AL)".
            StringBuilder b = new StringBuilder("(");
            b.append(split[1]);
            b.append("-");
            b.append(split[0]);
            b.append(" AL)");
            eventValues.put("description", b.toString());
        }
        eventValues.put("dtstart", Long.valueOf(gregorianCalendar.getTimeInMillis()));
        return eventValues;
    }

}
