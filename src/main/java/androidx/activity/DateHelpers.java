package androidx.activity;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.holiday.HolidayLookup;
import lunar.LunarCalendar;

/**
 * Date helpers of the app: red days and time formats.
 */
public final class DateHelpers {

    private DateHelpers() {
    }

    /** A red day: a Sunday, or a solar or lunar holiday. */
    public static boolean isRedDay(LunarCalendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                || !TextUtils.isEmpty(HolidayLookup.getHolidayName(calendar));
    }

    /** The calendar's time in the pattern and locale, in the calendar's time zone. */
    public static String format(Calendar calendar, String pattern, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** "HH:mm". */
    public static String formatTime(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /** "HH:mm" of the calendar's time. */
    public static String formatTime(Calendar calendar) {
        return formatTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /** A new event's start: now, to the minute. */
    public static Calendar newEventStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
