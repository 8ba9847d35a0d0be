/*
 * Exercises the schedule screens under Robolectric against the app's own assignment database: the
 * edit screen for new and existing assignments, the detail screen with its delete confirmation,
 * and the main timeline of day cards. Helpers build day-aligned times from
 * ScheduleView.startOfDay, write rows straight into the assignment table and read back one day's
 * rows, each through a short-lived ScheduleDatabase that is closed after use. Screens get their
 * input through intent extras: KEY.MS.SELECTED for a chosen day, or KEY.ACTION.EDIT plus
 * CalendarUtils assignment extras for an existing row. Saving and deleting are driven through
 * onOptionsItemSelected with fake menu items, and the tests then check results, toasts, dialogs
 * and stored rows.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;

import org.robolectric.RuntimeEnvironment;

import app.event.EventInfoView;
import app.event.EventTimeRow;
import app.vietcalendar.util.CalendarUtils;
import assignment.AssignmentCardHolder;
import calendar.widget.EventEditorLayout;
import database.ScheduleDatabase;
import jaltelix.lib.schedule.entity.AssignmentEntity;
import jaltelix.lib.schedule.view.AssignmentCardLayout;
import jaltelix.lib.schedule.view.ScheduleView;
import mapper.ContentValuesMapper;
import rrule.RecurrenceRules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /** Midnight starting the day `offset` days from today. */
    private static Calendar day(int offset) {
        Calendar c = ScheduleView.startOfDay(System.currentTimeMillis());
        // Calendar.add on DATE keeps the wall-clock time, so the result stays at the start of the
        // target day.
        c.add(Calendar.DATE, offset);
        return c;
    }

    private static long at(Calendar day, int hour, int minute) {
        // Clones first so the caller's day calendar keeps its midnight; only hour and minute are
        // set, and every other field comes from day.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    private static ScheduleDatabase db() {
        // Creates a new database object on each call; callers close it with try-with-resources.
        return new ScheduleDatabase(RuntimeEnvironment.getApplication());
    }

    private static List<AssignmentEntity> rows(Calendar day) {
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DATE, 1);
        try (ScheduleDatabase db = db()) {
            // Loads the assignments between this day's midnight and the next day's, which is how
            // the tests check what a single day holds.
            return db.queryAssignments(day.getTimeInMillis(), next.getTimeInMillis());
        }
    }

    private static AssignmentEntity insert(long id, String title, long start, String rrule) {
        AssignmentEntity e = new AssignmentEntity();
        // Each row gets a fixed location, description and category 7 and lasts one hour, so later
        // checks can see these on the detail screen or after an edit.
        e.put(AssignmentEntity.ID, id);
        e.put(AssignmentEntity.TITLE, title);
        e.put(AssignmentEntity.ALL_DAY, false);
        e.put(AssignmentEntity.DT_START, start);
        e.put(AssignmentEntity.DT_END, start + 3600000L);
        e.put(AssignmentEntity.LOCATION, "Phòng 2");
        e.put(AssignmentEntity.DESCRIPTION, "Ghi chú cũ");
        e.put(AssignmentEntity.RRULE, rrule);
        e.put(AssignmentEntity.CATEGORIES_ID, 7);
        try (ScheduleDatabase db = db()) {
            // Bypasses the screens and inserts directly into the assignment table, taking the
            // ContentValues from the second element of the mapper's pair.
            db.openHelper.getWritableDatabase().insert(AssignmentEntity.NAME, null, ContentValuesMapper.map(e).second);
        }
        // Returns the entity so a test can hand it to a screen through
        // CalendarUtils.putAssignmentExtras.
        return e;
    }

    /**
     * Each editor row holds its EditText at child index 1; the cast fails if the row's layout puts
     * something else there.
     */
    private static void type(TableRow row, String text) {
        ((EditText) row.getChildAt(1)).setText(text);
    }

    private static boolean save(Activity a) {
        // Calls the screen's menu handler with a fake save item; the returned flag is the
        // handler's, not whether anything was stored.
        return a.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_action_save));
    }

    /** The titles of the assignment rows a day card shows. */
    private static List<String> titles(AssignmentCardLayout card) {
        List<String> titles = new ArrayList<>();
        // Only the first child of the content frame is read. If it is not a ViewGroup the card
        // counts as showing nothing, and children other than EventInfoView are skipped.
        View content = card.contentFrame.getChildAt(0);
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof EventInfoView) {
                    titles.add(((EventInfoView) group.getChildAt(i)).titleView.getText().toString());
                }
            }
        }
        return titles;
    }

    @Test
    public void editScreen_refusesEmptyTitle_thenInsertsOnTheChosenDay() {
        Calendar day = day(3);
        // Opens the editor for a new assignment on the day three days ahead, given in
        // milliseconds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleEditActivity.class)
                .putExtra("KEY.MS.SELECTED", day.getTimeInMillis());
        ScheduleEditActivity a = Robolectric.buildActivity(ScheduleEditActivity.class, intent).setup().get();
        EventEditorLayout view = a.editor.view;

        // Saving with an empty title is still handled (it returns true), but it shows the M2001W
        // toast, keeps the screen open and writes no row.
        assertTrue(save(a));
        assertEquals(a.getString(R.string.M2001W), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(rows(day).isEmpty());

        type(view.titleRow, "Họp lớp");
        type(view.locationRow, "Phòng 101");
        type(view.descriptionRow, "Mang sổ");
        // Times picked in the time range reach the start and end pickers (EventItemBinder).
        view.dateTimePicker.timeRange.setTime(true, 9, 30);
        // The flag picks the start (true) or the end (false), and both labels show HH:mm.
        view.dateTimePicker.timeRange.setTime(false, 11, 15);
        assertEquals("09:30", view.dateTimePicker.timeRange.startTimeView.getText().toString());
        assertEquals("11:15", view.dateTimePicker.timeRange.endTimeView.getText().toString());
        // Weekly, chosen in the repeat dialog.
        view.repeatPicker.selectedView.performClick();
        // Item 2 of the repeat dialog yields the weekly rule, as the stored RRULE below shows;
        // choosing a rule makes the summary visible.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(View.VISIBLE, view.repeatPicker.summaryView.getVisibility());

        // A valid save finishes the screen with RESULT_OK and writes one row on the chosen day.
        assertTrue(save(a));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<AssignmentEntity> rows = rows(day);
        assertEquals(1, rows.size());
        AssignmentEntity row = rows.get(0);
        assertEquals("Họp lớp", row.getString(AssignmentEntity.TITLE));
        assertEquals("Phòng 101", row.getString(AssignmentEntity.LOCATION));
        assertEquals("Mang sổ", row.getString(AssignmentEntity.DESCRIPTION));
        assertTrue(row.getString(AssignmentEntity.RRULE).startsWith("FREQ=WEEKLY"));
        assertTrue(row.getString(AssignmentEntity.RRULE).endsWith(
                "BYDAY=" + RecurrenceRules.DAY_CODES[day.get(Calendar.DAY_OF_WEEK) - 1]));
        assertFalse(row.asBoolean(AssignmentEntity.ALL_DAY));
        // Start and end are the chosen day at the picked 09:30 and 11:15.
        assertEquals(at(day, 9, 30), row.getLong(AssignmentEntity.DT_START, 0));
        assertEquals(at(day, 11, 15), row.getLong(AssignmentEntity.DT_END, 0));

        // A start moved past an end with an earlier time of day takes the end along, time too;
        // an end moved before a start with a later time of day does the same to the start.
        EventTimeRow times = new EventTimeRow(a);
        times.startPicker.setTimeInMillis(at(day, 16, 0));
        times.endPicker.setTimeInMillis(at(day(4), 10, 0));
        Calendar later = day(5);
        // Calendar.MONTH is zero-based, as onDateSet expects. The start moves to day 5 at 16:00,
        // which is past the end on day 4 at 10:00, so the end becomes day 5 at 16:00 as well.
        times.startPicker.onDateSet(null, later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DATE));
        assertEquals(at(later, 16, 0), times.getDtEnd());
        times.endPicker.setTime(10, 0);
        Calendar earlier = day(1);
        // The end's time is set to 10:00 and its date to day 1, which is before the start on day 5
        // at 16:00, so the start becomes day 1 at 10:00.
        times.endPicker.onDateSet(null, earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH), earlier.get(Calendar.DATE));
        assertEquals(at(earlier, 10, 0), times.getDtStart());
    }

    @Test
    public void editScreen_inEditMode_showsTheAssignmentAndUpdatesItsRow() {
        Calendar day = day(5);
        // Assignment 42 on day 5 at 14:00 repeats monthly; its extras plus KEY.ACTION.EDIT put the
        // editor in edit mode.
        AssignmentEntity e = insert(42L, "Cũ", at(day, 14, 0), "FREQ=MONTHLY");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleEditActivity.class)
                .putExtra("KEY.ACTION.EDIT", true);
        CalendarUtils.putAssignmentExtras(intent, e);
        ScheduleEditActivity a = Robolectric.buildActivity(ScheduleEditActivity.class, intent).setup().get();
        EventEditorLayout view = a.editor.view;

        assertEquals("Cũ", view.getTitle().toString());
        assertEquals("14:00", view.dateTimePicker.timeRange.startTimeView.getText().toString());
        // The monthly rule loads as repeat index 3, while weekly was index 2 above, and it shows
        // its summary.
        assertEquals(3, view.repeatPicker.getSelectedIndex());
        assertEquals(View.VISIBLE, view.repeatPicker.summaryView.getVisibility());

        type(view.titleRow, "Mới");
        view.dateTimePicker.setAllDay(true);
        assertTrue(save(a));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // Switching to all-day still leaves the row among day 5's rows.
        List<AssignmentEntity> rows = rows(day);
        assertEquals(1, rows.size());
        AssignmentEntity row = rows.get(0);
        // The save updated the existing row in place: the day still has one row, its id is still
        // 42, and category 7 from the insert is kept.
        assertEquals(42L, row.getLong(AssignmentEntity.ID, 0));
        assertEquals("Mới", row.getString(AssignmentEntity.TITLE));
        assertTrue(row.asBoolean(AssignmentEntity.ALL_DAY));
        assertEquals(7, row.getInteger(AssignmentEntity.CATEGORIES_ID, 0));
    }

    @Test
    public void detailScreen_showsTheAssignment_andDeletesOnlyAfterYes() {
        Calendar day = day(1);
        // An empty RRULE makes a one-off assignment, and the one-hour duration from insert makes
        // the time label end in 08:00 - 09:00.
        AssignmentEntity e = insert(77L, "Nộp bài", at(day, 8, 0), "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleViewActivity.class);
        CalendarUtils.putAssignmentExtras(intent, e);
        ScheduleViewActivity a = Robolectric.buildActivity(ScheduleViewActivity.class, intent).setup().get();
        assertEquals("Nộp bài", a.presenter.view.titleView.getText().toString());
        assertEquals("Phòng 2", a.presenter.view.locationView.getText().toString());
        assertTrue(a.presenter.view.timeView.getText().toString().endsWith("08:00 - 09:00"));

        // Delete first asks for confirmation with the M1001M message.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_action_delete));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.M1001M), shadowOf(dialog).getMessage().toString());
        // The negative button keeps both the row and the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(day).size());
        assertFalse(a.isFinishing());

        a.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_action_delete));
        // Only the positive button deletes the row, and then the screen finishes with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(day).isEmpty());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void timeline_showsTodaysAssignments_opensScreens_andReloadsTheCardAfterAResult() {
        Calendar today = day(0);
        insert(1L, "Sáng", at(today, 7, 0), "");
        ScheduleMainActivity a = Robolectric.buildActivity(ScheduleMainActivity.class).setup().get();
        // Idles so the timeline's posted loading finishes and the selected card is bound.
        shadowOf(Looper.getMainLooper()).idle();
        ScheduleView view = a.scheduleView;
        // At start the timeline selects today's midnight, and the selected holder's card covers
        // that day.
        assertEquals(today.getTimeInMillis(), view.selectedTime);
        AssignmentCardHolder holder = view.selectedItem;
        assertNotNull(holder);
        assertEquals(today.getTimeInMillis(), holder.card.getTimeInMillis());
        List<String> shown = titles(holder.card);
        assertEquals(1, shown.size());
        assertEquals("Sáng", shown.get(0));

        // `+` opens the edit screen for that day; its RESULT_OK reloads the card.
        holder.card.optionsButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScheduleEditActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(today.getTimeInMillis(), started.intent.getLongExtra("KEY.MS.SELECTED", 0));
        // The row is inserted behind the screen's back, so the card shows it only after a reload.
        insert(2L, "Chiều", at(today, 15, 0), "");
        // A cancelled result leaves the card as it was, still with one title.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, titles(holder.card).size());
        holder.card.optionsButton.performClick();
        started = shadowOf(a).getNextStartedActivityForResult();
        // RESULT_OK reloads the card, which now shows both rows.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(2, titles(holder.card).size());

        // A row opens the detail screen with that assignment.
        ViewGroup group = (ViewGroup) holder.card.contentFrame.getChildAt(0);
        // Child 1 is the 15:00 row here, as the extras checked below confirm; clicking it starts
        // the detail screen for a result.
        group.getChildAt(1).performClick();
        started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScheduleViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Chiều", CalendarUtils.getAssignmentExtras(started.intent).getString(AssignmentEntity.TITLE));

        // Today brings the list back to today after another day was selected.
        view.setSelectedDate(day(400).getTimeInMillis());
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_action_today)));
        assertEquals(today.getTimeInMillis(), view.selectedTime);
        // The today item resets both the selected time and the adapter position, which is found by
        // indexOf on today's midnight.
        assertEquals(view.scheduleAdapter.indexOf(today.getTimeInMillis()), view.selectedPosition);
    }
}
