/*
 * Shows a month as a seven-column grid that acts as its own adapter. Position p shows the date p
 * days after startMillis, and dayCount sets how many positions exist. Each cell shows the solar
 * day and a lunar day from CalendarUtils.solarToLunar. Colours depend on currentMonth, today,
 * selectedDay and the HolidayLookup checks. startMillis, dayCount, currentMonth, selectedDay and
 * today must be set before the grid lays out cells, and today must be non-null.
 */
package app.calendar;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Calendar;

import app.holiday.HolidayLookup;
import app.vietcalendar.util.CalendarUtils;

public final class MonthGridView extends GridView implements ListAdapter {
    /**
     * This is the one cell currently drawn with the thicker accent border.
     */
    public DayCell selectedView;
    public int dayCount;
    public long startMillis;
    public Calendar today;
    public int selectedDay;
    /**
     * This month is 1-based, because getView compares it with Calendar.MONTH + 1.
     */
    public int currentMonth;
    /**
     * Observers registered by the grid are kept here.
     */
    public final DataSetObservable dataObservable = new DataSetObservable();

    public MonthGridView(Context context) {
        super(context);
        setFitsSystemWindows(true);
        // 2 is STRETCH_COLUMN_WIDTH, so the seven columns share the full width.
        setStretchMode(2);
        setNumColumns(7);
        setAdapter(this);
    }

    /**
     * The previous cell gets its 1-pixel outline back, and then the new cell gets a 2-pixel stroke
     * in its own accent colour. Passing null only clears the old highlight.
     */
    public final void highlightView(View view) {
        if (this.selectedView != null) {
            this.selectedView.setBackgroundColor(570425344);
        }
        this.selectedView = (DayCell) view;
        DayCell dayCell = this.selectedView;
        if (dayCell != null) {
            GradientDrawable border = new GradientDrawable();
            border.setShape(0);
            border.setColor(0);
            border.setStroke(2, dayCell.accentColor);
            dayCell.setBackground(border);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DayCell dayCell = (DayCell) convertView;
        if (dayCell == null) {
            dayCell = new DayCell(getContext());
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Going through DayCell's override also
            // sizes both labels.
            dayCell.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        }
        // The date is recomputed for each position. With startMillis on 28 March, position 9 gives
        // 28 + 9 days, which is 6 April. The month becomes 4 because Calendar.MONTH is 0-based.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.startMillis);
        calendar.add(5, position);
        int day = calendar.get(5);
        int month = calendar.get(2) + 1;
        int year = calendar.get(1);
        dayCell.dayLabel.setText(String.valueOf(day));
        // The lunar day is read from index 0 and the lunar month from index 1.
        int[] lunarDate = CalendarUtils.solarToLunar(day, month, year);
        int lunarDay = lunarDate[0];
        int lunarMonth = lunarDate[1];
        TextView label;
        int color;
        // The first lunar day shows "day/month" in the accent colour. For example, lunar day 1 of
        // month 8 reads "1/8". Other days show only the day number.
        if (lunarDay == 1) {
            dayCell.lunarLabel.setText(lunarDay + "/" + lunarMonth);
            label = dayCell.lunarLabel;
            color = dayCell.accentColor;
        } else {
            dayCell.lunarLabel.setText(String.valueOf(lunarDay));
            label = dayCell.lunarLabel;
            color = -4210753;
        }
        label.setTextColor(color);
        // Holiday on the lunar date
        if (HolidayLookup.isHoliday(lunarDay, lunarMonth, "AL")) {
            // A lunar holiday replaces the text and colour chosen above, always with the month
            // included.
            dayCell.lunarLabel.setText(lunarDay + "/" + lunarMonth);
            dayCell.lunarLabel.setTextColor(-65536);
        }
        // Days outside currentMonth are greyed. This overrides even the lunar holiday red, and
        // such days are never highlighted.
        if (month != this.currentMonth) {
            dayCell.dayLabel.setTextColor(-1579033);
            dayCell.lunarLabel.setTextColor(-1579033);
        } else {
            if (day == this.selectedDay) {
                highlightView(dayCell);
            }
            // Sundays and solar-date holidays are shown in red.
            if (calendar.get(7) != 1) {
                // Today is matched by year and DAY_OF_YEAR (field 6) and gets the accent colour.
                if (calendar.get(1) == this.today.get(1) && calendar.get(6) == this.today.get(6)) {
                    dayCell.setSolarColor(dayCell.accentColor);
                    if (this.selectedDay == 1) {
                        highlightView(dayCell);
                    }
                } else {
                    dayCell.setSolarColor(-16777216);
                }
                // Weekdays that are not solar holidays return here. Solar holidays fall through to
                // the red below.
                if (!HolidayLookup.isHoliday(day, month, "DL")) {
                    return dayCell;
                }
            }
            // This line is reached for Sundays (DAY_OF_WEEK 1) and for solar holidays, and the red
            // overrides today's accent colour.
            dayCell.setSolarColor(-65536);
        }
        return dayCell;
    }

    @Override
    public final int getItemViewType(int position) {
        // With a single view type, any recycled convertView is a DayCell created above.
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        this.dataObservable.registerObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        this.dataObservable.unregisterObserver(observer);
    }

    @Override
    public final boolean isEmpty() {
        return this.dayCount == 0;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final boolean isEnabled(int i) {
        return true;
    }

    @Override
    public final int getCount() {
        return this.dayCount;
    }

    /**
     * Returns a new Calendar for the position, using the same day arithmetic as getView.
     */
    @Override
    public final Object getItem(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.startMillis);
        calendar.add(5, position);
        return calendar;
    }

    @Override
    public final long getItemId(int position) {
        // The id is simply the position, which is why hasStableIds reports false.
        return (long) position;
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }
}
