package app.event;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import binding.ItemBinding;

/**
 * "start - end" times in a row. Tapping a time opens a 24-hour time dialog preset from the shown
 * hour and minute; the picked time goes to the time-set listener (EventTimeRow's binder), which
 * moves the start or end picker and refreshes this row.
 */
public final class TimeRangeView extends LinearLayout implements View.OnClickListener {
    public int startHour, startMinute, endHour, endMinute;
    public TextView startTimeView, endTimeView;
    public ItemBinding.BindListener timeSetListener;

    public TimeRangeView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        startTimeView = createTimeView(context);
        TextView dash = new TextView(context);
        dash.setText(" - ");
        dash.setTextColor(Color.BLACK);
        endTimeView = createTimeView(context);
        addView(startTimeView);
        addView(dash);
        addView(endTimeView);
    }

    private TextView createTimeView(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(-2, -2));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(0xFF03B8E5);
        textView.setPadding(0, 8, 16, 8);
        textView.setOnClickListener(this);
        return textView;
    }

    public final void setOnTimeSetListener(ItemBinding.BindListener listener) {
        this.timeSetListener = listener;
    }

    @Override
    public final void onClick(View v) {
        final boolean start = v == startTimeView;
        TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                setTime(start, hourOfDay, minute);
            }
        }, start ? startHour : endHour, start ? startMinute : endMinute, true);
        dialog.show();
    }

    /**
     * Hands a picked time to the listener.
     */
    public final void setTime(boolean start, int hourOfDay, int minute) {
        if (timeSetListener != null) {
            timeSetListener.onTimeSet(start, hourOfDay, minute);
        }
    }
}
