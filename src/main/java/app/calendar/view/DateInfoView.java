/*
 * Builds a vertical, bordered panel of four centered text rows with a thin line between each pair,
 * and fills the rows from a LunarCalendar. The constructor creates every row with createTextView
 * and puts a separator between them with addSeparator. setDate, setAllCaps and setTextSize then
 * act on all four rows at once, so they depend on the constructor having assigned every row field.
 */
package app.calendar.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.badge.RoundedBorderDrawable;
import app.vietcalendar.util.CalendarUtils;
import lunar.LunarCalendar;
import androidx.core.widget.TextViewCompat;

public final class DateInfoView extends LinearLayout {

	public TextView monthText;
	public TextView dayText;
	public TextView canChiText;
	public TextView extraText;

	public DateInfoView(Context context) {
		super(context, null, 0, 0);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackground(new RoundedBorderDrawable(context));

		// The same 4dp value pads the panel itself and the inside of each row.
		final int padding = (int) CalendarUtils.dpToPx(context, 4);
		setPadding(padding, padding, padding, padding);

		monthText = createTextView(context, padding);
		dayText = createTextView(context, padding);
		canChiText = createTextView(context, padding);
		extraText = createTextView(context, padding);

		// Adds the rows in the order month, day, can-chi and extra, with a separator between each
		// pair: three lines and none at either end.
		addView(monthText);
		addSeparator(context);
		addView(dayText);
		addSeparator(context);
		addView(canChiText);
		addSeparator(context);
		addView(extraText);
	}

	public static TextView createTextView(Context context, int padding) {
		final LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final TextView textView = new TextView(context);
		textView.setLayoutParams(viewParams);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		// The text appearance is applied before the color, so the explicit gray below replaces any
		// color the style sets.
		TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance);
		textView.setTextColor(0xFF5B6268);
		textView.setPadding(padding, padding, padding, padding);
		// The 25dp minimum keeps a row visible even when its text is empty.
		textView.setMinimumHeight((int) CalendarUtils.dpToPx(context, 25));
		return textView;
	}

	public final void addSeparator(Context context) {
		final LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, (int) CalendarUtils.dpToPx(context, 1));
		final View separator = new View(context);
		separator.setLayoutParams(viewParams);
		separator.setBackgroundColor(RoundedBorderDrawable.strokeColor);
		addView(separator);
	}

	public void setAllCaps(boolean enable) {
		monthText.setAllCaps(enable);
		dayText.setAllCaps(enable);
		canChiText.setAllCaps(enable);
		extraText.setAllCaps(enable);
	}

	public void setDate(LunarCalendar calendar) {
		// Each row shows whatever getFieldText returns for one field code.
		monthText.setText(calendar.getFieldText(2));
		dayText.setText(calendar.getFieldText(5));
		canChiText.setText(calendar.getFieldText(11));
		extraText.setText(calendar.getFieldText(99));
	}

	public void setTextSize(float size) {
		// Sizes are raw pixels, not sp, so callers must convert scaled sizes first.
		monthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		canChiText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		extraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

}
