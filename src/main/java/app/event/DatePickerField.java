/*
 * Shows a hint label, a date and an optional icon in one horizontal row, backed by a Calendar
 * whose date is displayed as dd/MM/yyyy in the Vietnam locale. A tap on any of the three views
 * opens a DatePickerDialog preset to the stored date. onDateSet then writes the picked date into
 * the calendar, refreshes the text and informs the DateChangeListener, if one is set.
 * setTimeInMillis also refreshes the text, while setTime changes only hour and minute and leaves
 * the text as it is.
 */
package app.event;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.DateHelpers;
import app.calendar.locale.LocaleConstants;
import app.vietcalendar.util.CalendarUtils;
import calendar.widget.ColorUtils;

import java.util.Calendar;

public final class DatePickerField extends LinearLayout implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    /**
     * EventTimeRow reads and writes this calendar directly, so its hour and minute matter even
     * though only the date is shown.
     */
    public Calendar calendar;
    public DateChangeListener dateChangeListener;
    public TextView dateView, hintView;
    public ImageView iconView;

    public DatePickerField(Context context) {
        super(context, null, 0, 0);
        calendar = Calendar.getInstance();
        int padding = (int) CalendarUtils.dpToPx(context, 5);
        setOrientation(HORIZONTAL);
        setPadding(padding, padding, padding, padding);
        ColorUtils.applyBackground(this, 0);
        setMinimumHeight((int) CalendarUtils.dpToPx(context, 40));
        {
            // -2 is WRAP_CONTENT for both width and height.
            LayoutParams params = new LayoutParams(-2, -2);
            params.setMargins((int) CalendarUtils.dpToPx(context, 5), 0, 0, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            hintView = new TextView(context);
            hintView.setLayoutParams(params);
            hintView.setTextColor(0xFF5B6268);
            hintView.setGravity(Gravity.START);
            hintView.setOnClickListener(this);
        }
        {
            // A weight of 1 gives the date text all the width that the hint and the icon leave
            // over.
            LayoutParams params = new LayoutParams(-2, -2, 1f);
            params.gravity = Gravity.CENTER_VERTICAL;
            dateView = new TextView(context);
            dateView.setLayoutParams(params);
            ColorUtils.applyTextStyle(dateView);
            dateView.setTypeface(Typeface.DEFAULT);
            dateView.setGravity(Gravity.CENTER);
            dateView.setTextColor(Color.BLACK);
            dateView.setOnClickListener(this);
        }
        {
            int iconSize = (int) CalendarUtils.dpToPx(context, 16);
            LayoutParams params = new LayoutParams(iconSize, iconSize);
            params.setMargins((int) CalendarUtils.dpToPx(context, 5), 0, 0, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            iconView = new ImageView(context, null);
            iconView.setLayoutParams(params);
            // The icon stays hidden until setIcon supplies an image.
            iconView.setVisibility(View.GONE);
            iconView.setOnClickListener(this);
        }

        addView(hintView);
        addView(dateView);
        addView(iconView);
        // The first date shown is the current day, because the calendar starts at the current
        // time.
        dateView.setText(DateHelpers.format(calendar, "dd/MM/yyyy", LocaleConstants.VIETNAM_LOCALE));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Calendar.set(year, month, day) changes only date fields, so the stored hour and minute
        // survive; month is zero-based, as the dialog delivers it.
        calendar.set(year, month, dayOfMonth);
        dateView.setText(DateHelpers.format(calendar, "dd/MM/yyyy", LocaleConstants.VIETNAM_LOCALE));
        if (dateChangeListener != null) {
            // The listener runs after the text is updated, so it sees the calendar and the label
            // in agreement.
            dateChangeListener.onDateChanged(year, month, dayOfMonth);
        }
    }

    public final void setHint(int stringResId) {
        hintView.setText(stringResId);
    }

    public final void setHint(CharSequence hintText) {
        hintView.setText(hintText);
    }

    public final void setIcon(int drawableResId) {
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(drawableResId);
    }

    public final void setMinimumWidthTitle(int width) {
        hintView.setMinimumWidth(width);
    }

    public final void setOnDateSetListener(DateChangeListener listener) {
        this.dateChangeListener = listener;
    }

    /**
     * The text is not refreshed here, because only the time of day changes and the label shows no
     * time; no listener is called either.
     */
    public final void setTime(int hour, int minutes) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
    }

    public final void setTimeInMillis(long timeInMillis) {
        calendar.setTimeInMillis(timeInMillis);
        dateView.setText(DateHelpers.format(calendar, "dd/MM/yyyy", LocaleConstants.VIETNAM_LOCALE));
    }

    public final long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, which is the convention DatePickerDialog expects, so no
        // conversion is needed.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog picker = new DatePickerDialog(getContext(), this, year, month, dayOfMonth);
        picker.show();
    }

    public interface DateChangeListener {
        void onDateChanged(int year, int month, int day);
    }
}
