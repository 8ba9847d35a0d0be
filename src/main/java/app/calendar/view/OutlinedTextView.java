/*
 * Draws text with an outline. When the stroke width is positive, each draw paints the text twice:
 * first stroked in strokeColor, then filled in textColor with a faint shadow. The constructor
 * loads a font from the app's assets and falls back to sans serif if that fails. The setTextColor
 * override stores the fill color so onDraw can switch back to it after the stroke pass.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class OutlinedTextView extends AppCompatTextView {

	private static final String FONT = "font/impact.ttf";

	public static final int RED_COLOR = Color.rgb(192, 1, 1);
	public static final int BLUE_COLOR = Color.rgb(0, 107, 190);

	public int strokeColor = Color.WHITE;
	public float strokeWidth = 10;
	public int textColor;

	public OutlinedTextView(@NonNull final Context context) {
		super(context, null, 0);
		Typeface typeface;
		// Any failure to load the font is logged and replaced by sans serif, so construction still
		// goes ahead.
		try {
			typeface = Typeface.createFromAsset(context.getAssets(), FONT);
		} catch (final Throwable t) {
			Log.e("ERROR", t.getMessage(), t);
			typeface = Typeface.SANS_SERIF;
		}
		setTypeface(typeface, Typeface.BOLD);
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onDraw(@NonNull final Canvas canvas) {
		if (strokeWidth > 0) {
			final TextPaint textPaint = getPaint();
			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setStrokeWidth(strokeWidth);

			// Calls super directly so the override does not overwrite the stored fill color with
			// the stroke color.
			super.setTextColor(strokeColor);
			super.onDraw(canvas);

			textPaint.setStyle(Paint.Style.FILL);
			// Resets the paint to fill with no stroke so the second pass draws plain filled text.
			textPaint.setStrokeWidth(0);

			super.setTextColor(textColor);
			// The shadow is skipped in the layout editor preview.
			if (!isInEditMode()) {
				setShadowLayer(8, 4, 4, Color.argb(22, 0, 0, 0));
			}
		}
		super.onDraw(canvas);
	}

	public void setStrokeColor(@ColorInt int strokeColor) {
		this.strokeColor = strokeColor;
		invalidate();
	}

	/**
	 * Takes an int dimension and stores it as a float in pixels; 0 or less turns the outline pass
	 * off.
	 */
	public void setStrokeWidth(@Dimension int strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	@Override
	public void setTextColor(@ColorInt int textColor) {
		this.textColor = textColor;
		super.setTextColor(textColor);
	}

}
