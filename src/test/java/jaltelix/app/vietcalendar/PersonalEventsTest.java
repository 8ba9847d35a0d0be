/*
 * Drives the personal events screen under Robolectric against a calendar provider registered in
 * the test, filled with three one-hour events through the content resolver. start() must run
 * before the data checks: it registers the provider, grants READ_CALENDAR, inserts the events
 * relative to this week's Monday, then starts the activity and idles the main looper. Tests read
 * the shown titles straight from the list adapter and move between weeks with the pager buttons,
 * idling after every click. The refused-permission test skips start(), so the screen has to
 * request the permission itself.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.ui.EventMenuClickListener;
import calendarprovider.DeviceCalendarProvider;
import eventdata.EventValues;
import jaltelix.lib.Editor;
import jaltelix.lib.component.events.view.EventListView;

@RunWith(RobolectricTestRunner.class)
public class PersonalEventsTest {

    /** This week's Monday, 00:00, plus the given days and hours. */
    private static long monday(int days, int hours) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so (dow + 5) % 7 is the number of days
        // since Monday: a Wednesday (4) gives 2 and steps back two days, and a Sunday (1) gives 6,
        // so weeks here start on Monday.
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) + days);
        c.add(Calendar.HOUR_OF_DAY, hours);
        return c.getTimeInMillis();
    }

    private static void addEvent(String title, long start) {
        ContentValues v = new ContentValues();
        v.put("calendar_id", 1L);
        v.put("title", title);
        v.put("eventLocation", "Huế");
        v.put("dtstart", start);
        // Each event lasts exactly one hour (3,600,000 ms).
        v.put("dtend", start + 3600000L);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(CalendarContract.Events.CONTENT_URI, v);
    }

    /** Three events (two this week, one next week), the permission given, the screen started. */
    private static EventsPersonalActivity start() {
        // Registers the provider under the calendar authority so the inserts below and the
        // screen's queries reach it.
        Robolectric.buildContentProvider(DeviceCalendarProvider.class).create(CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        addEvent("Họp tổ", monday(0, 9));
        // Day 6 is this week's Sunday at 18:00 and day 7 is next Monday, so this week holds two
        // events and the next week holds one.
        addEvent("Sinh nhật mẹ", monday(6, 18));
        addEvent("Đi Huế", monday(7, 8));
        EventsPersonalActivity a = Robolectric.buildActivity(EventsPersonalActivity.class).setup().get();
        // Runs the work the screen posted while loading, so the list is filled before the tests
        // read it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static List<String> titles(EventsPersonalActivity a) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's items rather than drawn rows, so no layout pass is needed; each item
        // is cast to Editor.
        for (Object e : a.eventsController.listView.adapter.items) {
            titles.add(((Editor) e).getString("title"));
        }
        return titles;
    }

    private static void click(View button) {
        button.performClick();
        // Idles after the click so the week change and its reload finish before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weekByWeek() {
        EventsPersonalActivity a = start();
        assertEquals(List.of("Họp tổ", "Sinh nhật mẹ"), titles(a));
        // The caption spans Monday to Sunday in dd/MM/yyyy, joined by " - ".
        assertEquals(DateFormat.format("dd/MM/yyyy", monday(0, 0)) + " - "
                        + DateFormat.format("dd/MM/yyyy", monday(6, 0)),
                a.pagerLayout.caption.getText().toString());

        click(a.pagerLayout.nextButton);
        assertEquals(List.of("Đi Huế"), titles(a));
        click(a.pagerLayout.prevButton);
        // Two steps back from next week land on last week, which has no events; its caption begins
        // with that Monday, day -7.
        click(a.pagerLayout.prevButton);
        assertTrue(titles(a).isEmpty());
        assertTrue(a.pagerLayout.caption.getText().toString()
                .startsWith(DateFormat.format("dd/MM/yyyy", monday(-7, 0)).toString()));
    }

    @Test
    public void cardMenuEditsAndDeletes() {
        EventsPersonalActivity a = start();
        EventListView list = a.eventsController.listView;
        // The RecyclerView only creates view holders after a measure and layout pass; without it
        // the lookup at position 0 would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 0 holds "Họp tổ", the week's earliest event, which the edit and delete below
        // act on.
        EventListView.EventViewHolder row =
                (EventListView.EventViewHolder) list.findViewHolderForAdapterPosition(0);

        row.eventView.detailsTable.optionMenuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.id_menu_action_edit));
        // The edit item starts an ACTION_EDIT intent that carries the event's columns as extras;
        // title and location are checked here.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("Họp tổ", edit.getStringExtra("title"));
        assertEquals("Huế", edit.getStringExtra("eventLocation"));

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.id_menu_action_delete));
        shadowOf(Looper.getMainLooper()).idle();
        // Delete removes the event both from the list and from the provider, so two of the three
        // inserted rows remain.
        assertEquals(List.of("Sinh nhật mẹ"), titles(a));
        try (Cursor c = a.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            assertEquals(2, c.getCount());
        }
        // A row without an "_id" is left alone, as edit does.
        assertTrue(new EventMenuClickListener(a, new EventValues())
                .onMenuItemClick(popup.getMenu().findItem(R.id.id_menu_action_delete)));
    }

    @Test
    public void refusedPermissionSaysSo() {
        // Without start() no permission is granted and no provider is registered, so the screen
        // asks for READ_CALENDAR when it is created.
        EventsPersonalActivity a = Robolectric.buildActivity(EventsPersonalActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_CALENDAR,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // A denied answer shows the permission message as a toast and leaves the list empty.
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(a.getString(R.string.events_msg_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(titles(a).isEmpty());
    }
}
