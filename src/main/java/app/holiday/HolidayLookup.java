/*
 * Maps holiday dates to display names and looks them up by a key made of a calendar type, a dash,
 * then a two-digit month and day. getHolidayName tries the solar date of a LunarCalendar first and
 * falls back to its lunar date. lookupHoliday and isHoliday build the same key and read one static
 * map that is filled once, when the class loads.
 */
package app.holiday;

import android.text.TextUtils;

import lunar.LunarCalendar;

import app.vietcalendar.util.CalendarUtils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Registry of Vietnamese holidays, keyed by calendar type ("DL" solar, "AL" lunar) and
 * "MM-dd" date.
 */
public final class HolidayLookup {

    /**
     * Raw map from keys such as "AL-03-10" to names; lookups cast the values to String.
     */
    public static final HashMap holidays;

    static {
        holidays = new HashMap<>();

        holidays.put("DL-01-01", "T\u1ebeT D\u01af\u01a0NG L\u1ecaCH");
        holidays.put("DL-04-30", "NG\u00c0Y GI\u1ea2I PH\u00d3NG MI\u1ec0N NAM");
        holidays.put("DL-05-01", "NG\u00c0Y QU\u1ed0C T\u1ebe LAO \u0110\u1ed8NG");
        holidays.put("DL-09-02", "NG\u00c0Y QU\u1ed0C KH\u00c1NH");

        holidays.put("AL-01-01", "T\u1ebeT NGUY\u00caN \u0110\u00c1N");
        holidays.put("AL-01-02", "V\u1ea0N S\u1ef0 NH\u01af \u00dd");
        holidays.put("AL-01-03", "AN KHANG TH\u1ecaNH V\u01af\u1ee2NG");
        holidays.put("AL-03-10", "GI\u1ED6 T\u1ED4 H\u00d9NG V\u01af\u01a0NG");
    }

    public static String getHolidayName(LunarCalendar lunar) {
        // Calendar.MONTH counts from zero, so one is added to get the month used in keys.
        String holiday = lookupHoliday(lunar.get(Calendar.DATE), lunar.get(Calendar.MONTH) + 1, "DL");
        if (TextUtils.isEmpty(holiday)) {
            // Reached only when no solar holiday matches, so a solar holiday wins when both fall
            // on the same day; an absent key leaves null.
            holiday = lookupHoliday(lunar.lunarDate[0], lunar.lunarDate[1], "AL");
        }
        return holiday;
    }

    /**
     * Returns null when the key is not in the map.
     */
    public static String lookupHoliday(int day, int month, String calendarType) {
        String date = CalendarUtils.padTwoDigits(month) + "-" + CalendarUtils.padTwoDigits(day);
        return (String) holidays.get(calendarType + "-" + date);
    }

    /**
     * Builds the same key as lookupHoliday, so the two agree on which dates match.
     */
    public static boolean isHoliday(final int day, final int month, final String calendarType) {
        final String monthDay = CalendarUtils.padTwoDigits(month) + "-" + CalendarUtils.padTwoDigits(day);
        return hasHolidayKey(calendarType, monthDay);
    }

    public static boolean hasHolidayKey(final String calendarType, final String monthDay) {
        return holidays.containsKey(calendarType + "-" + monthDay);
    }

}
