/*
 * Event editor layout that fills in row icons and hint texts through the setHints hook of
 * EventEditorLayout, using the app's drawables and strings.
 */
package jaltelix.app.vietcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import jaltelix.app.vietcalendar.R;

import calendar.widget.EventEditorLayout;

public class ScheduleEditLayout extends EventEditorLayout {

    public ScheduleEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The title, location and description rows must each hold an EditText at child index 1,
     * otherwise the casts fail with ClassCastException or the lookup returns null.
     */
    @Override
    public final void setHints() {
        setRowIcon(dateTimeRow, R.drawable.ic_sm_time);
        setRowIcon(repeatRow, R.drawable.ic_sm_repeat);
        setRowIcon(locationRow, R.drawable.ic_sm_location);
        setRowIcon(descriptionRow, R.drawable.ic_sm_notes);

        ((EditText) titleRow.getChildAt(1)).setHint(R.string.hint_title);
        setTitleTimeSwitch(R.string.hint_allday);
        setTitleTimeStart(R.string.hint_time_start);
        setTitleTimeEnd(R.string.hint_time_end);
        setTitleRepeat(R.string.hint_repeat);
        ((EditText) locationRow.getChildAt(1)).setHint(R.string.hint_location);
        ((EditText) descriptionRow.getChildAt(1)).setHint(R.string.hint_description);
    }
}
