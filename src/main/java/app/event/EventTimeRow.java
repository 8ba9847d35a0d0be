/*
 * Edits an event's time span: a title and an all-day switch at the top, a TimeRangeView below
 * them, then start and end DatePickerFields. The two pickers' calendars hold the full start and
 * end instants. Their date listeners keep the start no later than the end by moving the other
 * picker, then notify changeListener and copy both times of day into timeRange through
 * updateDisplay. The constructor sets the labels, places the start at DateHelpers.newEventStart
 * and the end one hour later, and connects the switch to AllDayListener and the time range to
 * EventItemBinder.
 */
package app.event;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.DateHelpers;
import app.calendar.locale.LocaleConstants;
import app.calendar.ui.EventItemBinder;
import app.vietcalendar.util.CalendarUtils;
import calendar.widget.ColorUtils;

import java.util.Calendar;

public final class EventTimeRow extends RelativeLayout {
    public TextView titleText;
    public TimeRangeView timeRange;
    public DatePickerField startPicker, endPicker;
    public Switch allDaySwitch;
    // If the start passes the end, the end picker takes the chosen date.
    public DatePickerField.DateChangeListener startListener = new DatePickerField.DateChangeListener() {
        @Override
        public final void onDateChanged(int year, int month, int dayOfMonth) {
            // The start calendar already holds the new date here. The end keeps its own hour and
            // minute, because setting a date touches only date fields, unless that time of day
            // would still leave it before the start; then it takes the start's time too.
            if (startPicker.getTimeInMillis() > endPicker.getTimeInMillis()) {
                // Example: start on the 5th at 10:00, end on the 3rd at 11:00, start moved to the
                // 6th; the end becomes the 6th at 11:00, which is not before the start. Had the
                // end been 09:00, the 6th at 09:00 would still be earlier, so the end copies the
                // start instant.
                endPicker.calendar.set(year, month, dayOfMonth);
                if (startPicker.getTimeInMillis() > endPicker.getTimeInMillis()) {
                    endPicker.calendar.setTimeInMillis(startPicker.getTimeInMillis());
                }
                // The end's text is refreshed by hand because its calendar was changed directly,
                // not through setTimeInMillis.
                endPicker.dateView.setText(DateHelpers.format(endPicker.calendar, "dd/MM/yyyy", LocaleConstants.VIETNAM_LOCALE));
            }
            View.OnClickListener listener = changeListener;
            if (listener != null) {
                listener.onClick(null);
            }
            // updateDisplay runs last, so timeRange shows any hour and minute just copied from the
            // other picker.
            updateDisplay();
        }
    };
    // If the end falls before the start, the start picker takes the chosen date.
    public DatePickerField.DateChangeListener endListener = new DatePickerField.DateChangeListener() {
        @Override
        public final void onDateChanged(int year, int month, int dayOfMonth) {
            // Example: start on the 6th at 10:00, end moved to the 4th at 11:00; the start becomes
            // the 4th at 10:00, which is not after the end, so it keeps its own time.
            if (startPicker.getTimeInMillis() > endPicker.getTimeInMillis()) {
                // The start keeps its own time of day and takes only the chosen date, unless it
                // would still fall after the end; then it takes the end's time too.
                startPicker.calendar.set(year, month, dayOfMonth);
                if (startPicker.getTimeInMillis() > endPicker.getTimeInMillis()) {
                    startPicker.calendar.setTimeInMillis(endPicker.getTimeInMillis());
                }
                startPicker.dateView.setText(DateHelpers.format(startPicker.calendar, "dd/MM/yyyy", LocaleConstants.VIETNAM_LOCALE));
            }
            View.OnClickListener listener = changeListener;
            if (listener != null) {
                listener.onClick(null);
            }
            updateDisplay();
        }
    };
    public View.OnClickListener changeListener;
    /**
     * The margin is in pixels, set to 20 dp in the constructor, and is used as the left inset of
     * the time range and both pickers.
     */
    public int margin = 0;

    public EventTimeRow(Context context) {
        super(context);

        margin = (int) CalendarUtils.dpToPx(context, 20);
        int padding = (int) CalendarUtils.dpToPx(context, 8);
        {
            LayoutParams params = new LayoutParams(-1, -2);
            titleText = createTextView(context, params);
            // Generated ids let the RelativeLayout BELOW rules of later views refer to this view.
            titleText.setId(View.generateViewId());
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleText.setLayoutParams(params);
        }
        {
            LayoutParams params = new LayoutParams(-2, -2);
            allDaySwitch = createSwitchView(context, params);
            allDaySwitch.setId(View.generateViewId());
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            allDaySwitch.setLayoutParams(params);
            allDaySwitch.setOnCheckedChangeListener(new AllDayListener(this));
        }

        {
            LayoutParams params = new LayoutParams(-1, -2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.BELOW, titleText.getId());
            params.addRule(RelativeLayout.BELOW, allDaySwitch.getId());
            params.setMargins(margin, padding, 0, 0);
            timeRange = new TimeRangeView(context);
            timeRange.setLayoutParams(params);
            timeRange.setId(View.generateViewId());
            timeRange.setOnTimeSetListener(new EventItemBinder(this));
        }

        {
            LayoutParams params = new LayoutParams(-1, -2);
            startPicker = new DatePickerField(context);
            startPicker.setLayoutParams(params);
            startPicker.setId(View.generateViewId());
            params.addRule(RelativeLayout.BELOW, timeRange.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(margin, padding, 0, 0);
            // Changes made in the start dialog run startListener, which may move the end.
            startPicker.setOnDateSetListener(startListener);
        }
        {
            LayoutParams params = new LayoutParams(-1, -2);
            endPicker = new DatePickerField(context);
            endPicker.setLayoutParams(params);
            endPicker.setId(View.generateViewId());
            params.addRule(RelativeLayout.BELOW, startPicker.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(margin, padding, 0, 0);
            endPicker.setOnDateSetListener(endListener);
        }
        {
            addView(titleText);
            addView(allDaySwitch);
            addView(timeRange);
            addView(startPicker);
            addView(endPicker);
        }

        // setInitialize already calls updateDisplay, but only the later call, made after both
        // pickers are set, shows the real start and end times.
        setInitialize(context);
        Calendar calendar = DateHelpers.newEventStart();
        startPicker.setTimeInMillis(calendar.getTimeInMillis());
        // Calendar.add carries into larger fields, so a start of 23:30 gives an end of 00:30 on
        // the next day.
        calendar.add(Calendar.MINUTE, 60);
        // setTimeInMillis calls no date listener, so the start and end set here are not adjusted
        // against each other.
        endPicker.setTimeInMillis(calendar.getTimeInMillis());
        updateDisplay();
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Copies only hour and minute from each picker into timeRange's fields and labels, since the
     * pickers show the dates. It must be called after any direct change to either calendar, or the
     * shown times go stale.
     */
    public final void updateDisplay() {
        TimeRangeView timeRange = this.timeRange;
        {
            int hour = startPicker.calendar.get(Calendar.HOUR_OF_DAY);
            int min = startPicker.calendar.get(Calendar.MINUTE);
            timeRange.startHour = hour;
            timeRange.startMinute = min;
            timeRange.startTimeView.setText(DateHelpers.formatTime(hour, min));
        }
        {
            int hour = endPicker.calendar.get(Calendar.HOUR_OF_DAY);
            int min = endPicker.calendar.get(Calendar.MINUTE);
            timeRange.endHour = hour;
            timeRange.endMinute = min;
            timeRange.endTimeView.setText(DateHelpers.formatTime(hour, min));
        }
    }

    private static TextView createTextView(Context context, LayoutParams params) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setMinimumHeight((int) CalendarUtils.dpToPx(context, 30));
        ColorUtils.applyTextStyle(textView);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    private static Switch createSwitchView(Context context, LayoutParams params) {
        Switch switchView = new Switch(context);
        switchView.setLayoutParams(params);
        switchView.setGravity(Gravity.END);
        return switchView;
    }

    public final void setInitialize(Context context) {
        setTitleSwitch("All day");
        setTitleStart("Start:");
        setTitleEnd("End:");
        setMinimumWidthDate((int) CalendarUtils.dpToPx(context, 50));
        updateDisplay();
    }

    public final void setAllDay(boolean checked) {
        // CompoundButton calls AllDayListener only when the checked state actually changes.
        allDaySwitch.setChecked(checked);
    }

    public final long getDtEnd() {
        // Returns the full end instant, date and time of day, from the end picker's calendar.
        return endPicker.getTimeInMillis();
    }

    /**
     * Takes only the date of the given instant: the start keeps its own hour and minute. Going
     * through onDateSet also runs startListener, so the text is refreshed, the end is moved if it
     * is now before the start, and the change listener is told.
     */
    public final void setTimeInMillis(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        startPicker.onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public final long getDtStart() {
        return startPicker.getTimeInMillis();
    }

    public final void setMinimumWidthDate(int width) {
        startPicker.setMinimumWidthTitle(width);
        endPicker.setMinimumWidthTitle(width);
    }

    public final void setTitleSwitch(int resStringId) {
        titleText.setText(resStringId);
    }

    public final void setTitleSwitch(CharSequence text) {
        titleText.setText(text);
    }

    public final void setVisibilitySwitch(int visibility) {
        // Expects a View visibility constant such as VISIBLE or GONE.
        allDaySwitch.setVisibility(visibility);
    }

    public final void setOnChangeListener(View.OnClickListener listener) {
        this.changeListener = listener;
    }

    public final void setTitleStart(int resStringId) {
        startPicker.setHint(resStringId);
    }

    public final void setTitleStart(CharSequence text) {
        startPicker.setHint(text);
    }

    public final void setTitleEnd(int resStringId) {
        endPicker.setHint(resStringId);
    }

    public final void setTitleEnd(CharSequence text) {
        endPicker.setHint(text);
    }

}
