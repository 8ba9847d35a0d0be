/*
 * Set by the event editor as its date-time row's change listener. On each call it copies the
 * all-day switch state and the start and end times into the repeat picker's own calendars, then
 * has the picker refresh its summary so the repeat text follows the new dates.
 */
package calendar.widget;

import android.view.View;

import app.event.RepeatPicker;

public final class DateSyncClickListener implements View.OnClickListener {

    public final EventEditorLayout editorLayout;

    public DateSyncClickListener(EventEditorLayout editorLayout) {
        this.editorLayout = editorLayout;
    }

    @Override
    public final void onClick(View v) {
        EventEditorLayout layout = this.editorLayout;
        RepeatPicker repeatPicker = layout.repeatPicker;
        repeatPicker.setAllDay(layout.dateTimePicker.allDaySwitch.isChecked());
        RepeatPicker repeatPicker2 = this.editorLayout.repeatPicker;
        long dtStart = this.editorLayout.dateTimePicker.getDtStart();
        long dtEnd = this.editorLayout.dateTimePicker.getDtEnd();
        repeatPicker2.startCalendar.setTimeInMillis(dtStart);
        repeatPicker2.endCalendar.setTimeInMillis(dtEnd);
        repeatPicker2.updateSummary();
    }
}
