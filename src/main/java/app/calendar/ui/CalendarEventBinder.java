/*
 * Fills an event row view from an Editor: title, time or all-day label, location, description and
 * date. It then turns the title and day text red when a holiday lookup matches. Entries with a
 * non-empty "_event.dd.mm" value get a fixed day color, the all-day label and no location; the
 * rest are shown as timed events. The editor is stored as the view's tag so click handlers can
 * read it back.
 */
package app.calendar.ui;

import android.graphics.Color;
import android.text.TextUtils;

import jaltelix.app.vietcalendar.CalendarMonthActivity;
import jaltelix.lib.Editor;
import jaltelix.lib.component.events.view.EventAdapterView;

import app.holiday.HolidayLookup;

import binding.EditorListener;

import java.util.Calendar;

public final class CalendarEventBinder implements EditorListener {

    public final CalendarMonthActivity activity;

    public CalendarEventBinder(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindEvent(EventAdapterView view, Editor editor) {
        activity.getClass();

        // ViewClickListener reads this tag back as an Editor when the row is clicked.
        view.setTag(editor);

        view.setTitle(editor.getString("title"));
        view.setTitleColor(0xFF828F95);

        if (!TextUtils.isEmpty(editor.getString("_event.dd.mm"))) {

            view.setDayTextColor(0xFF00B0FF);
            EventAdapterView.setRowText(view.detailsTable.timeRow, view.allDayLabel);
            view.setLocation(null);
            view.setDescription(editor.getString("description"));

            // This runs after the base colors are set, so a match overrides them.
            if (HolidayLookup.hasHolidayKey("AL", editor.getString("_event.dd.mm"))) {
                view.setTitleColor(0xFFFF0000);
                view.setDayTextColor(0xFFFF0000);
            }

        } else {
            view.setDayTextColor(Color.BLACK);

            if (editor.asBoolean("allDay"))
                EventAdapterView.setRowText(view.detailsTable.timeRow, view.allDayLabel);
            else {
                view.setTimeRange(
                        editor.getLong("dtstart", 0L),
                        editor.getLong("dtend", 0L));
            }

            view.setLocation(editor.getString("eventLocation"));
            view.setDescription(editor.getString("description"));
        }

        // A missing dtstart falls back to 0, which the Calendar below shows as the epoch instant
        // in the device time zone.
        long timeInMs = editor.getLong("dtstart", 0L);

        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(timeInMs);

        int day = startTime.get(Calendar.DAY_OF_MONTH);
        int month = startTime.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, so March gives 2 and becomes 3 here before the lookup.
        month += 1;

        view.setDate(startTime);

        // This second lookup runs for every entry, in either branch, and can turn a title red that
        // the first branch left alone.
        if (HolidayLookup.isHoliday(day, month, "DL")) {
            view.setTitleColor(Color.RED);
            view.setDayTextColor(Color.RED);
        }
    }
}
