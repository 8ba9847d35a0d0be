/*
 * Selects a repeat rule: a title and a tappable choice label share one line, with a summary line
 * below. Tapping the label opens a list dialog over items; RepeatItemClickListener stores the
 * chosen index and calls updateSummary. updateSummary describes the rule from startCalendar, the
 * date range up to endCalendar and, unless allDay is set, the time range. Callers must set
 * startCalendar, endCalendar and allDay before a choice is made for the summary to match the
 * event, and the summary stays empty until updateSummary first runs.
 */
package app.event;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.DateHelpers;
import app.calendar.locale.LocaleConstants;
import app.vietcalendar.util.CalendarUtils;
import calendar.widget.ColorUtils;
import androidx.core.widget.TextViewCompat;

import java.util.Calendar;

public final class RepeatPicker extends LinearLayout implements View.OnClickListener {

    /**
     * Used directly as an index into items, so it must stay below items.length; 0 means no repeat
     * and hides the summary.
     */
    public int selectedIndex = 0;
    public boolean allDay;
    /**
     * The order must match updateSummary: index 1 gives the daily text, 2 the weekday name, 3 the
     * day of the month, and any higher index the day and month.
     */
    public String[] items = new String[]{
            "Không lặp lại",
            "Hằng ngày",
            "Hằng tuần",
            "Hằng tháng",
            "Hằng năm"
    };
    /**
     * %1$s is the repeat description, %2$s the start date and %3$s the end date.
     */
    public String summaryFormat = "%1$s, có hiệu lực từ %2$s đến %3$s";
    /**
     * Appended to the summary with the start and end times when allDay is false.
     */
    public String rangeFormat = " từ %1$s đến %2$s";
    public Calendar startCalendar = Calendar.getInstance();
    public Calendar endCalendar = Calendar.getInstance();
    public TextView titleView, selectedView, summaryView;

    public RepeatPicker(Context context) {
        super(context);
        setOrientation(VERTICAL);

        LayoutParams layoutParams = new LayoutParams(-1, -2);

        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleView = createTextView(context, params);
            titleView.setId(View.generateViewId());
        }
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            // The choice label fills the header width, is added after the title and lies over it,
            // so a tap anywhere on the line reaches its click listener; END gravity keeps its text
            // on the right.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            selectedView = createTextView(context, params);
            selectedView.setTextColor(0xFF03B8E5);
            selectedView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            selectedView.setId(View.generateViewId());
            selectedView.setOnClickListener(this);
        }
        RelativeLayout layout = new RelativeLayout(context);
        {
            layout.setLayoutParams(layoutParams);
            layout.addView(titleView);
            layout.addView(selectedView);
        }
        {
            setTitle("Repeat");
        }
        {
            LayoutParams params = new LayoutParams(-1, -2);
            params.setMargins((int) CalendarUtils.dpToPx(context, 20), (int) CalendarUtils.dpToPx(context, 5), 0, 0);
            summaryView = new TextView(context);
            summaryView.setLayoutParams(params);
            TextViewCompat.setTextAppearance(summaryView, android.R.style.TextAppearance_Small);
            summaryView.setTypeface(Typeface.DEFAULT);
            summaryView.setTextColor(0xFF03B8E5);
        }
        addView(layout);
        addView(summaryView);
        {
            // The label starts with the entry at index 0.
            selectedView.setText(items[selectedIndex]);
        }
        setBackgroundColor(Color.WHITE);
    }

    private static TextView createTextView(Context context, RelativeLayout.LayoutParams params) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setMinimumHeight((int) CalendarUtils.dpToPx(context, 30));
        ColorUtils.applyTextStyle(textView);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public final void setEnableSelected(boolean enableOpenDialog) {
        // Hiding the label also removes the only way to open the choice dialog.
        selectedView.setVisibility(enableOpenDialog ? VISIBLE : GONE);
    }

    public final void setItems(int resId) {
        // selectedIndex is kept when items is replaced, so the new array needs more than
        // selectedIndex entries, or indexing throws ArrayIndexOutOfBoundsException.
        items = getResources().getStringArray(resId);
        selectedView.setText(items[selectedIndex]);
    }

    public final void setSelectedIndex(int index) {
        // No bounds check is made: an index outside items throws when the label is set.
        selectedIndex = index;
        selectedView.setText(items[index]);
    }

    public final void setTitle(int resStringId) {
        titleView.setText(resStringId);
    }

    public final void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public final void updateSummary() {
        // Index 0 hides the summary and returns early, so the old text stays in the hidden view.
        if (selectedIndex == 0) {
            summaryView.setVisibility(GONE);
            return;
        }
        summaryView.setVisibility(VISIBLE);
        String repeatTypeString;
        if (selectedIndex == 1)
            repeatTypeString = "Mỗi ngày";
        else if (selectedIndex == 2)
            repeatTypeString = "Mỗi " + DateHelpers.format(startCalendar, "EEEE", LocaleConstants.VIETNAM_LOCALE);
        else if (selectedIndex == 3)
            repeatTypeString = "Ngày " + startCalendar.get(Calendar.DAY_OF_MONTH) + " mỗi tháng";
        else
            repeatTypeString = "Ngày " + DateFormat.format("dd/MM", startCalendar) + " mỗi năm";

        String startDateString = DateFormat.format("dd/MM/yyyy", startCalendar).toString();
        String endDateString = DateFormat.format("dd/MM/yyyy", endCalendar).toString();
        String summary = String.format(summaryFormat, repeatTypeString,
                startDateString, endDateString);
        // Times are added only for timed events, formatted by DateHelpers.formatTime from the two
        // calendars.
        if (!allDay) {
            String timeRangeString = String.format(rangeFormat,
                    DateHelpers.formatTime(startCalendar),
                    DateHelpers.formatTime(endCalendar)
            );
            summary += timeRangeString;
        }
        summaryView.setText(summary);
    }

    @Override
    public final void onClick(View v) {
        // The dialog reuses the header title and lists items; a tap goes to
        // RepeatItemClickListener, and AlertDialog closes itself after a list item is chosen.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(titleView.getText())
                .setItems(items, new RepeatItemClickListener(this))
                .create();
        alertDialog.show();
    }
}
