/*
 * One callback object fills three roles, each using only the `owner` reference. An OK activity
 * result reloads the schedule's assignment cards. `bindEvent` fills an event list row from an
 * Editor record: title, description, a day/month badge, and a title colour that marks holidays.
 * `onTimeSet` moves a picker in a time row and refreshes that row.
 */
package app.calendar.ui;

import jaltelix.app.vietcalendar.R;
import jaltelix.app.vietcalendar.ScheduleMainActivity;
import jaltelix.lib.Editor;
import jaltelix.lib.component.events.view.EventAdapterView;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import binding.ItemBinding.BindListener;
import list.ListController.ListListener;
import binding.EditorListener;
import app.holiday.HolidayLookup;
import assignment.AssignmentCardHolder;
import app.event.EventTimeRow;
import android.view.View;

/**
 * bindEvent casts owner to EventsSystemFragment and onActivityResult casts it to
 * ScheduleMainActivity; onTimeSet casts it to EventTimeRow. Each needs the matching owner.
 */
public final class EventItemBinder implements EditorListener, ListListener, BindListener {
    public final Object owner;

    @Override
    public final void onActivityResult(Object result) {
        ScheduleMainActivity activity = (ScheduleMainActivity) owner;
        int defaultViewMode = ScheduleMainActivity.defaultViewMode;
        activity.getClass();
        // -1 is Activity.RESULT_OK
        if (((ActivityResult) result).getResultCode() == -1) {
            AssignmentCardHolder cardHolder = activity.scheduleView.cardHolder;
            // The schedule view may not have a card holder yet, in which case nothing is reloaded.
            if (cardHolder != null) {
                cardHolder.reload();
            }
        }
    }

    @Override
    public final void bindEvent(EventAdapterView eventView, Editor editor) {
        Fragment fragment = (EventsSystemFragment) owner;
        fragment.getClass();
        // With a null editor the row keeps whatever it showed before.
        if (editor != null) {
            eventView.setTitle(editor.getString("title"));
            eventView.setDescription(editor.getString("description"));
            // The key is month first, then day: "4-30" gives month 4 and day "30", and "04" also
            // parses to 4. A key without "-" throws ArrayIndexOutOfBoundsException, and a
            // non-numeric month throws NumberFormatException.
            String dateKey = editor.getString("_event.dd.mm");
            String[] parts = dateKey.split("-");
            String day = parts[1];
            int month = Integer.parseInt(parts[0]);
            String formattedMonth = fragment.requireContext().getString(R.string.format_string_month, String.valueOf(month));
            eventView.dateView.dayNumber.setText(day);
            eventView.dateView.monthYear.setText(formattedMonth);
            // The colours are the ARGB ints for opaque red and opaque black, so holiday dates get
            // red titles.
            eventView.setTitleColor(HolidayLookup.hasHolidayKey(editor.getString("_event.type"), dateKey) ? -65536 : -16777216);
        }
    }

    /**
     * A time picked in the row's time range moves the start or end picker to it, then the row's
     * change listener runs and the time range shows the pickers' times.
     */
    @Override
    public final void onTimeSet(boolean start, int hourOfDay, int minute) {
        EventTimeRow row = (EventTimeRow) owner;
        (start ? row.startPicker : row.endPicker).setTime(hourOfDay, minute);
        View.OnClickListener listener = row.changeListener;
        if (listener != null) {
            // The listener receives a null View, so it must not rely on its argument.
            listener.onClick(null);
        }
        row.updateDisplay();
    }

    public EventItemBinder(Object owner) {
        this.owner = owner;
    }
}
