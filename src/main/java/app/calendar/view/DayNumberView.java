/*
 * Shows a lunar date in a bordered panel: a month name at the top, a large day number in the
 * center and another text row at the bottom. setDate reads the day and month from the calendar's
 * lunarDate array and colors the number red when HolidayLookup reports a holiday for that day and
 * month under the "AL" key, otherwise blue. All three rows start in all caps, and the setters
 * resize them in pixels.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.badge.RoundedBorderDrawable;
import app.holiday.CalendarConstants;
import app.holiday.HolidayLookup;
import app.vietcalendar.util.CalendarUtils;
import lunar.LunarCalendar;

public final class DayNumberView extends RelativeLayout {

	public TextView dayNumberView;
	public TextView monthNameView;
	public TextView lunarView;

	public DayNumberView(Context context) {
		super(context, null, 0);
		// 8dp padding keeps the text clear of the rounded border.
		final int padding = (int) CalendarUtils.dpToPx(context, 8);
		setPadding(padding, padding, padding, padding);
		setBackground(new RoundedBorderDrawable(context));

		final LayoutParams header = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		header.addRule(ALIGN_PARENT_TOP);
		monthNameView = createTextView(context);
		monthNameView.setLayoutParams(header);
		addView(monthNameView);

		final LayoutParams body = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		body.addRule(CENTER_IN_PARENT);
		dayNumberView = createTextView(context);
		dayNumberView.setLayoutParams(body);
		// 47sp is the starting size, and setTextSizeD later replaces it with a pixel size.
		dayNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47f);
		dayNumberView.setTypeface(Typeface.SERIF, Typeface.BOLD);
		addView(dayNumberView);

		final LayoutParams footer = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		footer.addRule(ALIGN_PARENT_BOTTOM);
		lunarView = createTextView(context);
		lunarView.setLayoutParams(footer);
		addView(lunarView);

		// This has to come after all three rows exist, since setAllCaps touches each one.
		setAllCaps(true);
	}

	public void setDate(LunarCalendar calendar) {
		// Index 0 is used as the day and index 1 as the month.
		final int[] dayAndMonth = calendar.lunarDate;
		final int monthIndex = dayAndMonth[1];
		// An index outside 0 to 12 clears the month text instead of reading past the names array;
		// for example, 13 gives null, which shows as empty.
		monthNameView.setText(monthIndex >= 0 && monthIndex <= 12 ?
			CalendarConstants.MONTH_NAMES[monthIndex] : null);
		dayNumberView.setText(String.valueOf(dayAndMonth[0]));
		lunarView.setText(calendar.getFieldText(1));
		// The holiday check uses the same day and month that are shown.
		if (HolidayLookup.isHoliday(dayAndMonth[0], dayAndMonth[1], "AL")) {
			dayNumberView.setTextColor(0xFFFF0000);
		} else {
			dayNumberView.setTextColor(0xFF03B8E5);
		}
	}

	public static TextView createTextView(Context context) {
		final TextView textView = new TextView(context);
		// The one-argument setTextSize takes sp units.
		textView.setTextSize(15f);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextColor(0xFF5B6268);
		return textView;
	}

	public void setAllCaps(boolean enable) {
		lunarView.setAllCaps(enable);
		monthNameView.setAllCaps(enable);
		dayNumberView.setAllCaps(enable);
	}

	public void setTextSizeD(float size) {
		dayNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setTextSizeYM(float size) {
		monthNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		lunarView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

}
