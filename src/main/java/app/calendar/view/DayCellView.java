/*
 * Builds one day cell: a day-of-week header across the top and, below it, a day-number panel on
 * the start side and a date-info panel on the end side, split by a vertical separator centered in
 * the cell. Placement relies on RelativeLayout rules that point at generated view ids, so each
 * anchor view gets its id before any rule reads it. setDate passes one LunarCalendar to the header
 * and both panels, and the remaining setters pass styling down to the child views.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

import jaltelix.app.vietcalendar.R;

import app.vietcalendar.util.CalendarUtils;
import calendar.widget.ColorUtils;
import lunar.LunarCalendar;

public final class DayCellView extends RelativeLayout {

	public DayCellView(Context context) {
		super(context, null, 0);
		// dayOfWeek
		final LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The header is pinned to the top and spans the full width.
		params.addRule(ALIGN_PARENT_TOP);
		dayOfWeekView = new TextView(context);
		dayOfWeekView.setLayoutParams(params);
		ColorUtils.applyTextStyle(dayOfWeekView);
		// Sets 4dp header padding at first, which setPaddingDayOfWeek can later change.
		int padding = (int) CalendarUtils.dpToPx(context, 4f);
		setPaddingDayOfWeek(padding);
		dayOfWeekView.setMinimumHeight((int) CalendarUtils.dpToPx(context, 30));
		dayOfWeekView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		dayOfWeekView.setGravity(Gravity.CENTER);
		dayOfWeekView.setTextColor(0xFFFFFFFF);
		// The id must be set here, because the BELOW rules below read getId at the moment they are
		// added.
		dayOfWeekView.setId(View.generateViewId());
		// separate
		final int separateLineSize = getResources()
				.getDimensionPixelSize(R.dimen.calendar_bloc_lunar_layout_sep);
		// The separator is as wide as the dimension resource and as tall as the cell, centered and
		// placed under the header so it splits the area below.
		final LayoutParams separateParams = new LayoutParams(separateLineSize,
				LayoutParams.MATCH_PARENT);
		separateParams.addRule(CENTER_IN_PARENT);
		separateParams.addRule(RelativeLayout.BELOW, dayOfWeekView.getId());
		separatorView = new View(context);
		separatorView.setLayoutParams(separateParams);
		separatorView.setId(View.generateViewId());
		// dayNumberView
		padding = (int) CalendarUtils.dpToPx(context, 3f);
		final LayoutParams dayParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dayParams.addRule(ALIGN_PARENT_START);
		// Stretches the day panel from the parent's start edge up to the separator's start edge,
		// under the header.
		dayParams.addRule(START_OF, separatorView.getId());
		dayParams.addRule(RelativeLayout.BELOW, dayOfWeekView.getId());
		dayParams.setMargins(padding, padding, padding, padding);
		dayView = new DayNumberView(context);
		dayView.setLayoutParams(dayParams);
		dayView.setId(View.generateViewId());

		// The info panel gets the same 3dp margins as the day panel, on the other side of the
		// separator.
		padding = (int) CalendarUtils.dpToPx(context, 3f);
		final LayoutParams infoParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		infoParams.addRule(ALIGN_PARENT_END);
		infoParams.addRule(END_OF, separatorView.getId());
		infoParams.addRule(RelativeLayout.BELOW, dayOfWeekView.getId());
		infoParams.setMargins(padding, padding, padding, padding);
		infoView = new DateInfoView(context);
		infoView.setLayoutParams(infoParams);
		infoView.setId(View.generateViewId());

		addView(dayOfWeekView);
		addView(separatorView);
		addView(dayView);
		addView(infoView);
	}

	public TextView dayOfWeekView;
	public View separatorView;
	public DayNumberView dayView;
	public DateInfoView infoView;

	public void setDate(LunarCalendar calendar) {
		// Shows the long weekday name in LunarCalendar's display locale.
		dayOfWeekView.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK,
				Calendar.LONG, LunarCalendar.displayLocale));
		dayView.setDate(calendar);
		infoView.setDate(calendar);
	}

	public void setAllCaps(boolean enable) {
		dayOfWeekView.setAllCaps(enable);
		dayView.setAllCaps(enable);
		infoView.setAllCaps(enable);
	}

	/**
	 * The width used is the larger of the argument and the resource width; for example, with a 3px
	 * resource, 8 gives 8 and 1 gives 3.
	 */
	public void setMinWidthSeparator(int width) {
		separatorView.setMinimumWidth(width);
		// The params' exact width overrides the minimum, so it is widened to at least width.
		separatorView.getLayoutParams().width = Math.max(width, getResources()
				.getDimensionPixelSize(R.dimen.calendar_bloc_lunar_layout_sep));
		// Changing the params field alone does not trigger a new layout pass, so one is requested
		// here.
		separatorView.requestLayout();
	}

	public void setPaddingDayOfWeek(int padding) {
		dayOfWeekView.setPadding(padding, padding, padding, padding);
	}

	/**
	 * The header and separator share one background resource so they stay the same style.
	 */
	public void setTemplateResource(int resId) {
		dayOfWeekView.setBackgroundResource(resId);
		separatorView.setBackgroundResource(resId);
	}

	public void setTextSizeD(float size) {
		dayView.setTextSizeD(size);
	}

	public void setTextSizeDayOfWeek(float size) {
		dayOfWeekView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	/**
	 * Passes the size on to all four info rows, in pixels.
	 */
	public void setTextSizeEX(float size) {
		infoView.setTextSize(size);
	}

	public void setTextSizeYM(float size) {
		dayView.setTextSizeYM(size);
	}

}
