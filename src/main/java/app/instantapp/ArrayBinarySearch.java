package app.instantapp;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small conversions for views: a view tag as Long, and a day as text.
 */
public final class ArrayBinarySearch {

    private ArrayBinarySearch() {
    }

    /**
     * The tag as a Long; null when there is none.
     */
    public static Long asLong(Object tag) {
        return (Long) tag;
    }

    /**
     * The day of timeInMillis as "weekday, dd/MM/yyyy" in the locale.
     */
    public static String formatDay(Context context, long timeInMillis, Locale locale) {
        return new SimpleDateFormat("EEEE, dd/MM/yyyy", locale).format(new Date(timeInMillis));
    }
}
