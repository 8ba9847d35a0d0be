/*
 * A month-calendar widget: a pager row with previous and next buttons and a caption, a weekday
 * header between two 1dp dividers, and a day grid, stacked vertically. All navigation mutates the
 * single `selected` calendar and then calls refresh(). refresh() copies the day and month into the
 * grid and recomputes the grid's cell range in refreshCalendar(). It then updates the caption and,
 * when a listener is set, asks the hosting activity to load events for that month. Outside the
 * layout editor the grid stays empty until a caller invokes refresh().
 */
package jaltelix.lib.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import jaltelix.app.vietcalendar.CalendarMonthActivity;

import app.ui.animation.SlideAnimations;
import app.calendar.CalendarSwipeListener;
import app.calendar.DensityUtil;
import app.calendar.MonthGridView;
import app.calendar.WeekdayHeader;
import handlers.ActivityHolder;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarView extends LinearLayout implements AdapterView.OnItemClickListener {

	public interface CalendarChangeListener {
	}

	public static final int DEFAULT_INDEX;

    public final SlideAnimations animations;

	public PagerLayout pager;
	public WeekdayHeader weekHeader;
	public MonthGridView grid;

	/**
	 * The one date the view tracks. The buttons, cell clicks and swipes change it in place, and
	 * refresh() redraws from it.
	 */
	public Calendar selected;
	/**
	 * Only its null check and its cast through ActivityHolder to CalendarMonthActivity are used.
	 * Any listener passed in must therefore be an ActivityHolder, or refresh() and same-month
	 * clicks throw ClassCastException.
	 */
	public CalendarChangeListener calendarListener;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

        animations = new SlideAnimations();
		selected = Calendar.getInstance();

		setOrientation(LinearLayout.VERTICAL);

		View topDivider;

		// The two listener fields are instance initializers, which run before this constructor
		// body, so the pager receives non-null listeners here.
		pager = new PagerLayout(context, null);
		pager.setPrevOnClickListener(previousMonthClickListener);
		pager.setNextOnClickListener(nextMonthClickListener);
		addView(pager);

		weekHeader = new WeekdayHeader(context);

		topDivider = new View(context);
		topDivider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dpToPx(context, 1)));
		topDivider.setBackgroundColor(570425344);
		addView(topDivider);

		addView(weekHeader);

		View bottomDivider = new View(context);
		bottomDivider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dpToPx(context, 1)));
		bottomDivider.setBackgroundColor(570425344);
		addView(bottomDivider);

		grid = new MonthGridView(context);
		grid.setPadding(1, 0, 0, 0);
		grid.setOnItemClickListener(this);
		// Swipe gestures on the grid are handed to CalendarSwipeListener, which receives this
		// view.
		grid.setOnTouchListener(new CalendarSwipeListener(this));
		addView(grid);

		// Only the layout editor gets an immediate refresh; at runtime the grid shows nothing
		// until refresh() is called.
		if (isInEditMode()) {
			selected = Calendar.getInstance();
			refresh();
		}
	}

	/**
	 * Pushes the state of `selected` into the grid, caption and event loader. Every navigation
	 * path ends here.
	 */
	public final void refresh() {
		int day = selected.get(Calendar.DATE);
		int month = selected.get(Calendar.MONTH) + 1;
		int year = selected.get(Calendar.YEAR);

		grid.selectedDay = day;
		grid.currentMonth = month;
		grid.today = Calendar.getInstance();

		// refreshCalendar takes the zero-based month, while grid.currentMonth holds the one-based
		// one.
		refreshCalendar(month - 1, year);

		// The caption format puts the one-based month first and the year second.
		pager.setCaption(String.format("TH\u00c1NG %1$s N\u0102M %2$s", month, year));

		if (calendarListener != null) {
			((CalendarMonthActivity)((ActivityHolder)calendarListener).activity).loadEvents(month, year);
		}
	}

	/**
	 * Sizes the grid to whole Monday-to-Sunday weeks. For example, a 30-day month that starts on a
	 * Wednesday (DAY_OF_WEEK 4) gives firstDay 2, so dayCount is 32. Its last day is a Thursday
	 * (5), which adds 8 - 5 = 3 trailing days, for 35 cells or five weeks.
	 */
	private void refreshCalendar(int month, int year) {
		Calendar calendar = new GregorianCalendar(year, month, 1);

		int daysInMonth = calendar.getActualMaximum(Calendar.DATE);
		int firstDay = 0;

		// Weeks start on Monday: number of leading days taken from the previous month
		firstDay = calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY ? calendar.get(Calendar.DAY_OF_WEEK) - 2
				: 6;

		int dayCount = daysInMonth + firstDay;

		// Moves to the month's last day to count the days still needed to reach Sunday. A month
		// that already ends on Sunday adds none.
		calendar.set(Calendar.DATE, daysInMonth);
		if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
			dayCount += 8 - calendar.get(Calendar.DAY_OF_WEEK);
		}

		// Returns to the 1st and steps back firstDay days, so startMillis is the Monday shown in
		// the first cell.
		calendar.set(year, month, 1);
		calendar.add(Calendar.DATE, -firstDay);

		grid.dayCount = dayCount;
		grid.startMillis = calendar.getTimeInMillis();
		grid.dataObservable.notifyChanged();
	}

	private View.OnClickListener nextMonthClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			selectNextMonthDay(selected.get(Calendar.DATE));
		}
	};

	private View.OnClickListener previousMonthClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selectPreviousMonthDay(selected.get(Calendar.DATE));
		}
	};

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A cell's date is its position in days after startMillis, which is how leading and
		// trailing cells map into the adjacent months.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(grid.startMillis);
		calendar.add(Calendar.DATE, position);
		// Months counted together with the year, so cells across a year boundary compare correctly
		int clickedMonth = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
		int selectedMonth = selected.get(Calendar.YEAR) * 12 + selected.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		// The grid shows at most one adjacent month on each side, so stepping a single month and
		// setting the clicked day lands exactly on the clicked date.
		if (clickedMonth < selectedMonth) {
			selectPreviousMonthDay(day);
		} else if (selectedMonth < clickedMonth) {
			selectNextMonthDay(day);
		} else {
			// Same month: only the day changes, so the cell is highlighted directly and the grid
			// is not rebuilt through refresh().
			grid.highlightView(view);
			selected.set(Calendar.DATE, day);

			if (calendarListener != null) {
				((CalendarMonthActivity)((ActivityHolder)calendarListener).activity).loadEvents(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
			}
		}
	}

	public final void selectNextMonthDay(int dayOfMonth) {
		// The month is stepped before the day is set, so dayOfMonth applies within the new month
		// (capped at its last day, so 31 January steps to 28 February, not into March).
		grid.startAnimation(animations.slideFromRight);
		selected.add(Calendar.MONTH, 1);
		selected.set(Calendar.DATE, Math.min(dayOfMonth, selected.getActualMaximum(Calendar.DATE)));
		refresh();
	}

	public final void selectPreviousMonthDay(int dayOfMonth) {
		grid.startAnimation(animations.slideFromLeft);
		selected.add(Calendar.MONTH, -1);
		selected.set(Calendar.DATE, Math.min(dayOfMonth, selected.getActualMaximum(Calendar.DATE)));
		refresh();
	}

	/**
	 * Returns a fresh calendar with only year, month and day set, so the time fields are zeroed.
	 * Changes the caller makes to it do not reach `selected`.
	 */
	public Calendar getSelected() {
		int year = selected.get(Calendar.YEAR);
		int month = selected.get(Calendar.MONTH);
		int dayOfMonth = selected.get(Calendar.DATE);
		return new GregorianCalendar(year, month, dayOfMonth);
	}

	public void setCaptionColor(int color) {
		pager.setCaptionColor(color);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		pager.setLayoutParams(params);
		weekHeader.setLayoutParams(params);
		grid.setLayoutParams(params);
	}

	public void setNextIcon(int resId) {
		pager.setNextIcon(resId);
	}

	public void setOnCalendarChangeListener(
			CalendarChangeListener listener) {
		this.calendarListener = listener;
	}

	public void setPrevIcon(int resId) {
		pager.setPrevIcon(resId);
	}

	public void setVisibilityPager(int visibility) {
		pager.setVisibility(visibility);
	}

	static {
		DEFAULT_INDEX = 0;
	}

}
