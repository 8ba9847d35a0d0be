/*
 * A single event card. A date column (day number, month/year, weekday) sits on the left, then a
 * 1dp vertical divider, then a DetailsTable holding a title row with an optional menu button and
 * time, location and description rows. Colours, padding, icon size, icons and the all-day label
 * come from styled attributes read once in the constructor. Each row stays hidden until setRowText
 * gives it non-empty text. EventListView fills the card either through a custom binding or through
 * its default field mapping.
 */
package jaltelix.lib.component.events.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import jaltelix.app.vietcalendar.R;

import app.instantapp.ArrayBinarySearch;
import app.calendar.locale.LocaleConstants;
import androidx.core.widget.TextViewCompat;
import app.vietcalendar.util.CalendarUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class EventAdapterView extends LinearLayout {

    public DateView dateView;
    public DetailsTable detailsTable;
    /**
     * Start padding of a row's text when the row has an icon.
     */
    public int textPaddingStart;
    /**
     * Width and height given to each row icon by layoutIconRow. It is read in setLayoutParams, so
     * it must be set before layout params are applied.
     */
    public int iconSize;
    /**
     * Time text EventListView shows instead of a range when an event is all-day. It is null when
     * the attribute is absent.
     */
    public String allDayLabel;

    public EventAdapterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0,
                R.style.jaltelix_lib_component_events_View_EventAdapterView);
        super.setOrientation(HORIZONTAL);
        this.dateView = new DateView(context);

        // The divider is 1dp wide and fills the card's height.
        View view = new View(context);
        LayoutParams params = new LayoutParams(-1, -1);
        params.width = (int) CalendarUtils.dpToPx(context, 1.0f);
        view.setLayoutParams(params);
        view.setBackgroundColor(536870912);
        this.detailsTable = new DetailsTable(context);
        addView(this.dateView);
        addView(view);
        addView(this.detailsTable);
        // Attribute indices map to uses as follows: 2 is the day-number colour, 10 the month and
        // weekday colour, 7 the text indent, 4 the icon size, and 1 the date column's minimum
        // width. 9 and 8 are the vertical and horizontal padding, 11, 5, 3 and 6 are the icons,
        // and 0 is the all-day label.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, CalendarUtils.eventAdapterViewAttrs, 0, R.style.jaltelix_lib_component_events_View_EventAdapterView);
        int color = typedArray.getColor(2, 16740096);
        setDayTextColor(color);
        color = typedArray.getColor(10, -10788248);
        this.dateView.monthYear.setTextColor(color);
        this.dateView.weekdayName.setTextColor(color);
        this.textPaddingStart = typedArray.getDimensionPixelSize(7, 0);
        this.iconSize = typedArray.getDimensionPixelSize(4, 0);
        this.dateView.setMinimumWidth(typedArray.getDimensionPixelSize(1, 0));
        int dimensionPixelSize = typedArray.getDimensionPixelSize(9, 0);
        int dimensionPixelSize2 = typedArray.getDimensionPixelSize(8, 0);
        // The same padding pair is given to both columns, so the date and the details line up at
        // top and bottom.
        this.dateView.setPadding(dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize);
        this.detailsTable.setPadding(dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize);
        // Setting icons here shows the icon views, but the rows themselves stay GONE until text
        // arrives.
        setTimeIcon(typedArray.getResourceId(11, 0));
        setLocationIcon(typedArray.getResourceId(5, 0));
        setDescriptionIcon(typedArray.getResourceId(3, 0));
        setOptionMenuIcon(typedArray.getResourceId(6, 0));
        this.allDayLabel = typedArray.getString(0);
        typedArray.recycle();
    }

    /**
     * Formats the span for the time row. Start and end on the same calendar day gives "start -
     * end, day". Otherwise each time carries its own day: "start, day - end, day". Days are
     * compared by year and day-of-year in the default time zone.
     */
    public final void setTimeRange(long startInMillis, long endInMillis) {
        String formattedTime;
        Context context = getContext();

        Locale locale = LocaleConstants.VIETNAM_LOCALE;
        // The Vietnamese path formats by hand with short times and ArrayBinarySearch.formatDay.
        // Any other language falls back to DateUtils.formatDateRange with weekday, date, year and
        // time.
        if ("vi".equalsIgnoreCase(locale.getLanguage())) {
            Calendar startCalendar = Calendar.getInstance(TimeZone.getDefault());
            startCalendar.setTimeInMillis(startInMillis);

            Calendar endCalendar = Calendar.getInstance(TimeZone.getDefault());
            endCalendar.setTimeInMillis(endInMillis);

            DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
            String startTimeInFomart = dateFormat.format(startInMillis);
            String endTimeInFomart = dateFormat.format(endInMillis);

            if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                    && startCalendar.get(Calendar.DAY_OF_YEAR) == endCalendar.get(Calendar.DAY_OF_YEAR)) {
                formattedTime = startTimeInFomart + " - " + endTimeInFomart
                        + ", " + ArrayBinarySearch.formatDay(context, startInMillis, locale);
            } else {
                formattedTime = startTimeInFomart + ", "
                        + ArrayBinarySearch.formatDay(context, startInMillis, locale)
                        + " - " + endTimeInFomart + ", "
                        + ArrayBinarySearch.formatDay(context, endInMillis, locale);
            }
        } else {
            formattedTime = DateUtils.formatDateRange(context, startInMillis, endInMillis,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY
                            | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE);
        }
        setTime(formattedTime);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The card's own params come from the parent, while its children get fixed params here.
        // Before this runs, the table and rows keep default params.
        super.setLayoutParams(layoutParams);
        this.dateView.setLayoutParams(new LayoutParams(-2, -2));
        DetailsTable detailsTable = this.detailsTable;
        int iconSize = this.iconSize;
        LayoutParams layoutParams2 = new LayoutParams(-1, -2);
        detailsTable.setLayoutParams(layoutParams2);

        detailsTable.headerRow.setLayoutParams(new TableLayout.LayoutParams(-1, -2));

        View view = detailsTable.titleView;
        TableRow.LayoutParams layoutParams3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity = Gravity.CENTER_VERTICAL;
        // The title spans two columns, matching the icon plus text columns of the rows below, so
        // the menu button lands in the third column at the right edge.
        layoutParams3.span = 2;
        view.setLayoutParams(layoutParams3);

        detailsTable.optionMenuButton.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

        DetailsTable.layoutIconRow(detailsTable.timeRow, iconSize);
        DetailsTable.layoutIconRow(detailsTable.locationRow, iconSize);
        DetailsTable.layoutIconRow(detailsTable.descriptionRow, iconSize);
    }

    /**
     * The row is shown only when the text is non-empty. Null or "" hides it, which is how optional
     * fields such as location disappear.
     */
    public static void setRowText(TableRow row, CharSequence text) {
        TextView valueView = (TextView) row.getChildAt(1);
        if (valueView != null) {
            valueView.setText(text);
        }
        int visibility = !TextUtils.isEmpty(text) ? VISIBLE : GONE;
        row.setVisibility(visibility);
    }

    /**
     * Shows the icon and indents the text by textPaddingStart. A row without an icon keeps its
     * text at zero padding.
     */
    public final void setRowIcon(TableRow row, int resId) {
        ImageView iconView = (ImageView) row.getChildAt(0);
        if (iconView != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(resId);
        }
        TextView textView = (TextView) row.getChildAt(1);
        if (textView != null) {
            int paddingStart = this.textPaddingStart;
            int paddingTop = 0;
            int paddingEnd = 0;
            int paddingBottom = 0;
            textView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }

    /* ---------------- PUBLIC ---------------- */

    public void setDate(long timeInMillis) {
        // Converts the instant to a date in the default time zone before filling the date column.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        setDate(calendar);
    }

    public void setDate(Calendar calendar) {
        final String day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
        // The month is shown one-based, so a zero-based MONTH of 0 displays as "Th.1/" followed by
        // the year.
        final String monthYear = "Th." + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
        // The weekday name is always taken in the Vietnamese locale, whatever the device locale
        // is.
        final String weekday = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, LocaleConstants.VIETNAM_LOCALE);

        this.dateView.dayNumber.setText(day);
        this.dateView.monthYear.setText(monthYear);
        this.dateView.weekdayName.setText(weekday);
    }

    public void setDayTextColor(int color) {
        this.dateView.dayNumber.setTextColor(color);
    }

    public void setDescription(CharSequence text) {
        setRowText(this.detailsTable.descriptionRow, text);
    }

    public void setDescriptionIcon(int resId) {
        setRowIcon(this.detailsTable.descriptionRow, resId);
    }

    @Override
    public void setDividerPadding(int padding) {
        this.dateView.setDividerPadding(padding);
        this.detailsTable.setDividerPadding(padding);
    }

    public void setLocation(CharSequence text) {
        setRowText(this.detailsTable.locationRow, text);
    }

    public void setLocationIcon(int resId) {
        setRowIcon(this.detailsTable.locationRow, resId);
    }

    /**
     * Overrides the row's visibility directly; a later setLocation can show or hide the row again.
     */
    public void setLocationVisibility(boolean visible) {
        this.detailsTable.locationRow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOptionMenuIcon(int resId) {
        this.detailsTable.optionMenuButton.setImageResource(resId);
    }

    /**
     * The button stays GONE from its creation, so setOptionMenuVisibility(true) is also needed
     * before it can be tapped.
     */
    public void setOptionMenuOnClickListener(OnClickListener onClickListener) {
        this.detailsTable.optionMenuButton.setClickable(true);
        this.detailsTable.optionMenuButton.setOnClickListener(onClickListener);
    }

    public void setOptionMenuVisibility(boolean visible) {
        this.detailsTable.optionMenuButton.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        this.detailsTable.titleView.setTag(tag);
        this.detailsTable.optionMenuButton.setTag(tag);
    }

    public void setTime(CharSequence text) {
        setRowText(this.detailsTable.timeRow, text);
    }

    public void setTimeIcon(int resId) {
        setRowIcon(this.detailsTable.timeRow, resId);
    }

    public void setTimeVisibility(boolean visible) {
        this.detailsTable.timeRow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(CharSequence title) {
        this.detailsTable.titleView.setText(title);
    }

    public void setTitleColor(int color) {
        this.detailsTable.titleView.setTextColor(color);
    }

    public void setTitleTextAppearance(int resId) {
        TextViewCompat.setTextAppearance(this.detailsTable.titleView, resId);
    }

    /**
     * Table of one header row and three detail rows. Column 1 stretches to absorb the remaining
     * width.
     */
    public static final class DetailsTable extends TableLayout {

        public TableRow headerRow;
        public TextView titleView;
        public ImageButton optionMenuButton;
        public TableRow timeRow;
        public TableRow locationRow;
        public TableRow descriptionRow;

        public DetailsTable(Context context) {
            super(context);
            setColumnStretchable(1, true);
            this.headerRow = new TableRow(context);

            this.titleView = new TextView(context);
            TextViewCompat.setTextAppearance(this.titleView, android.R.style.TextAppearance_Medium);
            this.titleView.setTypeface(Typeface.SANS_SERIF);
            this.titleView.setGravity(Gravity.CENTER_VERTICAL);
            this.titleView.setTextColor(-16777216);

            this.optionMenuButton = new ImageButton(context);
            this.optionMenuButton.setBackgroundColor(0);
            // The menu button starts hidden.
            this.optionMenuButton.setVisibility(8);

            this.headerRow.addView(this.titleView);
            this.headerRow.addView(this.optionMenuButton);

            // The style argument is the Typeface style: 0 (normal) for time, 2 (italic) for
            // location and description.
            this.timeRow = createRow(context, 0);

            this.locationRow = createRow(context, 2);

            this.descriptionRow = createRow(context, 2);

            addView(this.headerRow);
            addView(this.timeRow);
            addView(this.locationRow);
            addView(this.descriptionRow);
        }

        /**
         * Icon rows fill the table width. The icon is a square of iconSize, and the text spans two
         * columns so it reaches under the header's menu-button column.
         */
        public static void layoutIconRow(TableRow row, int iconSize) {
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(rowParams);

            TableRow.LayoutParams iconParams = new TableRow.LayoutParams(iconSize, iconSize);
            iconParams.gravity = Gravity.CENTER_VERTICAL;
            row.getChildAt(0).setLayoutParams(iconParams);

            TableRow.LayoutParams textParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER_VERTICAL;
            textParams.span = 2;
            row.getChildAt(1).setLayoutParams(textParams);
        }

        /**
         * Builds a row of exactly two children, icon at index 0 and text at index 1. setRowText,
         * setRowIcon and layoutIconRow rely on these indices. Text is single-line and ellipsized
         * at the end.
         */
        public static TableRow createRow(Context context, int textStyle) {
            TableRow row = new TableRow(context);

            ImageView iconView = new ImageView(context);
            iconView.setVisibility(GONE);

            TextView textView = new TextView(context);
            TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance_Small);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(-10788248);
            textView.setTypeface(Typeface.SANS_SERIF, textStyle);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);

            row.addView(iconView);
            row.addView(textView);
            // Both the row and its icon start GONE.
            row.setVisibility(GONE);
            return row;
        }

        @Override
        public final void setDividerPadding(int padding) {
            this.timeRow.setPadding(0, padding, 0, 0);
            this.locationRow.setPadding(0, padding, 0, 0);
            this.descriptionRow.setPadding(0, padding, 0, 0);
        }

    }

    /**
     * Vertical stack of day number, month/year and weekday, each aligned to the end.
     */
    public static final class DateView extends LinearLayout {

        public TextView dayNumber;
        public TextView monthYear;
        public TextView weekdayName;

        public DateView(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            this.dayNumber = new TextView(context);
            TextViewCompat.setTextAppearance(this.dayNumber, android.R.style.TextAppearance_Large);
            // Style 1 is bold, used for the day number; weekdayName below uses style 2, italic.
            this.dayNumber.setTypeface(Typeface.SANS_SERIF, 1);
            this.dayNumber.setGravity(Gravity.END);

            this.monthYear = new TextView(context);
            TextViewCompat.setTextAppearance(this.monthYear, android.R.style.TextAppearance);
            this.monthYear.setTypeface(Typeface.SANS_SERIF);
            this.monthYear.setGravity(Gravity.END);

            this.weekdayName = new TextView(context);
            TextViewCompat.setTextAppearance(this.weekdayName, android.R.style.TextAppearance_Small);
            this.weekdayName.setTypeface(Typeface.SANS_SERIF, 2);
            this.weekdayName.setGravity(Gravity.END);

            addView(this.dayNumber);
            addView(this.monthYear);
            addView(this.weekdayName);
        }

        @Override
        public final void setDividerPadding(int padding) {
            // Spaces the lower two lines from the line above; the day number keeps no top padding.
            this.monthYear.setPadding(0, padding, 0, 0);
            this.weekdayName.setPadding(0, padding, 0, 0);
        }

        @Override
        public final void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            // Children fill the column width so their end gravity right-aligns them within it.
            super.setLayoutParams(layoutParams);
            this.dayNumber.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            this.monthYear.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            this.weekdayName.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }

    }
}
