package calendar.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import app.vietcalendar.util.CalendarUtils;

/**
 * Shared looks: rounded backgrounds and the text appearances of rows and titles.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** A rounded background filled with color (0 = none) and a thin grey border, as for a field. */
    public static void applyBackground(View view, int color) {
        GradientDrawable drawable = roundedDrawable(view, color);
        drawable.setStroke(Math.max(1, (int) CalendarUtils.dpToPx(view.getContext(), 1)), Color.LTGRAY);
        view.setBackground(drawable);
    }

    /** A rounded background filled with color. */
    public static void applyBackgroundColor(View view, int color) {
        view.setBackground(roundedDrawable(view, color));
    }

    /** The text appearance of a row. */
    public static void applyTextStyle(TextView textView) {
        TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance_Medium);
    }

    /** The text appearance of a title. */
    public static void applyTitleAppearance(TextView textView) {
        TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance_Large);
    }

    private static GradientDrawable roundedDrawable(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(CalendarUtils.dpToPx(view.getContext(), 4));
        drawable.setColor(color);
        return drawable;
    }
}
