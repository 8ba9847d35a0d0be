/*
 * Builds a rounded rectangle with a transparent fill, a 2 dp stroke in a fixed tan color and 12 dp
 * corners, so only an outline is drawn.
 */
package app.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import app.vietcalendar.util.CalendarUtils;

public final class RoundedBorderDrawable extends GradientDrawable {

    public static final int strokeColor = Color.parseColor("#ffd6bc80");

    public RoundedBorderDrawable(Context context) {
        super();
        float radius = CalendarUtils.dpToPx(context, 12);
        // The int cast truncates the stroke to whole pixels, e.g. 2 dp at density 2.625 is 5.25 px
        // and becomes 5.
        int width = (int) CalendarUtils.dpToPx(context, 2);
        setShape(GradientDrawable.RECTANGLE);
        setCornerRadius(radius);
        setColor(Color.TRANSPARENT);
        setStroke(width, strokeColor);
    }
}
