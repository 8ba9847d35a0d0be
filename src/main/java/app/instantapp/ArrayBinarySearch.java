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
     * The tag as a Long: a Number as its long value, text parsed as a number; null when there is
     * none or it is no number.
     */
    public static Long asLong(Object tag) {
        if (tag instanceof Long) {
            return (Long) tag;
        }
        if (tag instanceof Number) {
            return ((Number) tag).longValue();
        }
        if (tag != null) {
            try {
                return Long.valueOf(tag.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static Long toLong(Object tag) {
        return asLong(tag);
    }

    /**
     * The day of timeInMillis as "weekday, dd/MM/yyyy" in the locale.
     */
    public static String formatDay(Context context, long timeInMillis, Locale locale) {
        return new SimpleDateFormat("EEEE, dd/MM/yyyy", locale).format(new Date(timeInMillis));
    }
}
