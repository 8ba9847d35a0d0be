/*
 * Draws a short text label, "1" until the text field is changed, in bold white at 12 dp, centred
 * in the drawable's bounds. The ColorDrawable setters for alpha, color and color filter are
 * redirected to the text paint, so they change the label rather than any background fill.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

import app.vietcalendar.util.CalendarUtils;

public final class BadgeDrawable extends ColorDrawable {
    public final Paint paint;
    public final Rect textBounds = new Rect();
    public String text = "1";

    public BadgeDrawable(Context context) {
        super();
        float textSize = CalendarUtils.dpToPx(context, 12);
        paint = new Paint();
        paint.setAlpha(255);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // The text is measured on every draw, so assigning a new value to text re-centres it on
        // the next draw.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int textHeight = textBounds.bottom - textBounds.top;
        Rect rect = getBounds();
        // x is rect.right / 2 in integer math, and CENTER alignment puts the text's middle there;
        // y puts the baseline half the text height below the middle of 0..bottom, e.g. bottom 40
        // and text height 16 give (40 + 16 + 1) / 2 = 28.5.
        canvas.drawText(
                text,
                rect.right / 2,
                (rect.bottom + textHeight + 1) / 2f,
                paint
        );
    }
}
