/*
 * Robolectric tests for the month screen. It shows a grid of day cells with solar and lunar
 * numbers and pages by buttons, swipes and clicks on neighbouring-month cells. It also lists the
 * month's events, combining device calendar rows with generated solar and lunar events. The
 * default time zone is fixed for each test and restored after it, so the instants at() builds line
 * up with local days whatever the machine's zone. showMonth builds CalendarMonthActivity, sets its
 * selected day directly and refreshes before idling. addEvent inserts rows through the content
 * resolver, which needs DeviceCalendarProvider registered first.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import app.calendar.DayCell;
import app.calendar.MonthGridView;
import app.calendar.SwipeGestureListener;
import calendarprovider.DeviceCalendarProvider;
import jaltelix.lib.Editor;
import jaltelix.lib.component.events.view.EventAdapterView;
import jaltelix.lib.component.events.view.EventListView;

@RunWith(RobolectricTestRunner.class)
public class MonthViewTest {

    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        // Day boundaries, the midnight start times asserted below and the event-to-month split all
        // depend on the default zone, so it is pinned.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
    }

    @After
    public void tearDown() {
        // Restoring the saved zone keeps the change from leaking into other test classes in the
        // same run.
        TimeZone.setDefault(savedZone);
    }

    /**
     * Gives local wall-clock time in the default zone with a 1-based month, so at(2026, 2, 17, 0)
     * is the midnight that starts 17 February.
     */
    private static long at(int y, int m, int d, int h) {
        return new GregorianCalendar(y, m - 1, d, h, 0).getTimeInMillis();
    }

    private static void addEvent(String title, long start, long end) {
        ContentValues v = new ContentValues();
        // Every row goes to calendar 1 using the Events column names, and the insert reaches
        // whichever provider is registered for CalendarContract.AUTHORITY.
        v.put("calendar_id", 1L);
        v.put("title", title);
        v.put("eventLocation", "Hà Nội");
        v.put("dtstart", start);
        v.put("dtend", end);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(CalendarContract.Events.CONTENT_URI, v);
    }

    /** Starts the month view and shows the month of the given day. */
    private static CalendarMonthActivity showMonth(int y, int m, int d) {
        CalendarMonthActivity a = Robolectric.buildActivity(CalendarMonthActivity.class).setup().get();
        // selected is assigned directly and refresh is called so the caption, grid and event list
        // follow it.
        a.calendarView.selected = new GregorianCalendar(y, m - 1, d);
        a.calendarView.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String caption(CalendarMonthActivity a) {
        return a.calendarView.pager.caption.getText().toString();
    }

    private static List<Editor> items(CalendarMonthActivity a) {
        // Copying the adapter's items means a later reload cannot change a list a test is
        // iterating.
        return new ArrayList<Editor>(a.eventList.adapter.items);
    }

    @Test
    public void gridOfFebruary2026() {
        CalendarMonthActivity a = showMonth(2026, 2, 10);
        MonthGridView grid = a.calendarView.grid;
        assertEquals("TH\u00c1NG 2 N\u0102M 2026", caption(a));
        // 1 February 2026 is a Sunday: six days of January before it, 1 March after it.
        assertEquals(35, grid.getCount());
        // Weeks start on Monday: cell 0 is Monday 26 January, six cells ahead of 1 February at
        // index 6.
        Calendar first = (Calendar) grid.getItem(0);
        assertEquals(Calendar.MONDAY, first.get(Calendar.DAY_OF_WEEK));
        assertEquals(new GregorianCalendar(2026, 0, 26).getTimeInMillis(), first.getTimeInMillis());

        // 17 February 2026 is Tết (lunar 1/1): shown as day/month, in red.
        DayCell tet = (DayCell) grid.getView(22, null, grid);
        assertEquals("17", tet.dayLabel.getText().toString());
        assertEquals("1/1", tet.lunarLabel.getText().toString());
        assertEquals(0xFFFF0000, tet.lunarLabel.getCurrentTextColor());
        // A plain weekday in black, Sunday 22 February in red, 1 March greyed.
        DayCell weekday = (DayCell) grid.getView(24, null, grid);
        assertEquals("19", weekday.dayLabel.getText().toString());
        assertEquals(0xFF000000, weekday.dayLabel.getCurrentTextColor());
        assertEquals(0xFFFF0000, ((DayCell) grid.getView(27, null, grid)).dayLabel.getCurrentTextColor());
        DayCell march = (DayCell) grid.getView(34, null, grid);
        assertEquals("1", march.dayLabel.getText().toString());
        assertEquals(-1579033, march.dayLabel.getCurrentTextColor());
    }

    @Test
    public void pagingByButtonsSwipesAndNeighbourCells() {
        CalendarMonthActivity a = showMonth(2026, 1, 31);
        a.calendarView.pager.nextButton.performClick();
        // The day is kept, capped at the new month's last day.
        assertEquals("TH\u00c1NG 2 N\u0102M 2026", caption(a));
        // GregorianCalendar equality compares the instant and calendar settings, so the selection
        // must be exactly midnight of 28 February.
        assertEquals(new GregorianCalendar(2026, 1, 28), a.calendarView.getSelected());
        a.calendarView.pager.prevButton.performClick();
        // Two steps back from February pass January and land on December 2025.
        a.calendarView.pager.prevButton.performClick();
        assertEquals("TH\u00c1NG 12 N\u0102M 2025", caption(a));

        MonthGridView grid = a.calendarView.grid;
        // The grid's touch listener is the swipe listener, and its callbacks are invoked directly
        // instead of through touch events. Two swipes left from December 2025 give February 2026,
        // and one swipe right gives January.
        SwipeGestureListener swipe = (SwipeGestureListener) shadowOf(grid).getOnTouchListener();
        swipe.onSwipeLeft();
        swipe.onSwipeLeft();
        assertEquals("TH\u00c1NG 2 N\u0102M 2026", caption(a));
        swipe.onSwipeRight();
        assertEquals("TH\u00c1NG 1 N\u0102M 2026", caption(a));

        // A leading cell (29 December 2025) pages back and selects that day.
        grid.performItemClick(grid.getView(0, null, grid), 0, 0);
        assertEquals("TH\u00c1NG 12 N\u0102M 2025", caption(a));
        assertEquals(new GregorianCalendar(2025, 11, 29), a.calendarView.getSelected());
        // A day of the shown month (December 2025 starts on a Monday) is only selected.
        grid.performItemClick(grid.getView(10, null, grid), 10, 10);
        assertEquals(new GregorianCalendar(2025, 11, 11), a.calendarView.getSelected());
        assertEquals("TH\u00c1NG 12 N\u0102M 2025", caption(a));
    }

    @Test
    public void monthEventsFromDeviceCalendarAndSystemEvents() {
        // The provider and the read permission are both set up before the screen starts. Without
        // the grant, the screen loads nothing, as the permission test shows.
        Robolectric.buildContentProvider(DeviceCalendarProvider.class).create(CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Two events fall in February and one in March, so both the month filter and the later
        // paging have something to separate.
        addEvent("Họp lớp", at(2026, 2, 20, 18), at(2026, 2, 20, 21));
        addEvent("Khám răng", at(2026, 2, 3, 9), at(2026, 2, 3, 10));
        addEvent("Du lịch", at(2026, 3, 5, 8), at(2026, 3, 5, 17));

        CalendarMonthActivity a = showMonth(2026, 2, 10);
        List<Editor> february = items(a);
        List<String> titles = new ArrayList<>();
        long last = Long.MIN_VALUE;
        // Each start must be no earlier than the one before and inside February's local bounds.
        for (Editor e : february) {
            long start = e.getLong("dtstart");
            assertTrue("in date order", start >= last);
            assertTrue("in February", start >= at(2026, 2, 1, 0) && start < at(2026, 3, 1, 0));
            last = start;
            titles.add(e.getString("title"));
        }
        assertTrue(titles.contains("Họp lớp"));
        assertTrue(titles.contains("Khám răng"));
        assertFalse(titles.contains("Du lịch"));
        // The system events of February 2026: solar 14/2 (Valentine) and the lunar days from
        // 23/12 (10 February) to 3/1; Tết (lunar 1/1) is 17 February, and 15/1 falls in March.
        Editor tet = null;
        List<String> system = new ArrayList<>();
        for (Editor e : february) {
            // Generated events carry _event.type and _event.dd.mm. This loop treats a row without
            // the date key as a device event and skips it.
            String key = e.getString("_event.dd.mm");
            if (key != null) {
                system.add(e.getString("_event.type") + " " + key);
                if ("AL 01-01".equals(e.getString("_event.type") + " " + key)) {
                    tet = e;
                }
            }
        }
        // Keys are month-day. AL 12-23 falls on 10 February, so it sorts ahead of DL 02-14.
        assertEquals("[AL 12-23, DL 02-14]", system.subList(0, 2).toString());
        assertTrue(system.containsAll(java.util.Arrays.asList("AL 01-01", "AL 01-02", "AL 01-03")));
        assertFalse(system.contains("AL 01-15"));
        // 3 February holds only the device appointment and no generated event.
        assertFalse(system.contains("DL 02-03"));
        assertNotNull(tet);
        // A generated event starts at local midnight of its solar day, here 17 February.
        assertEquals(at(2026, 2, 17, 0), (long) tet.getLong("dtstart"));

        // Bound the way the list binds it: a lunar holiday's card is red and all-day.
        EventListView.EventAdapter adapter = a.eventList.adapter;
        // Creating and binding a holder by hand inspects one card without laying out the recycler.
        // View type 0 is passed.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(a.eventList, 0);
        adapter.onBindViewHolder(holder, february.indexOf(tet));
        EventAdapterView card = ((EventListView.EventViewHolder) holder).eventView;
        assertEquals(0xFFFF0000, card.detailsTable.titleView.getCurrentTextColor());
        assertEquals(View.VISIBLE, card.detailsTable.timeRow.getVisibility());

        // Tapping a device event opens it in the calendar app.
        Editor dentist = february.get(titles.indexOf("Khám răng"));
        // Rebinding the same holder to the appointment reuses the card view, so clicking it acts
        // on the newly bound row.
        adapter.onBindViewHolder(holder, february.indexOf(dentist));
        card.performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent targets the Events content URI with the row's _id appended.
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                dentist.getLong("_id")), view.getData());

        // The next month shows its own events.
        a.calendarView.pager.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        titles.clear();
        for (Editor e : items(a)) {
            titles.add(e.getString("title"));
        }
        assertTrue(titles.contains("Du lịch"));
        assertFalse(titles.contains("Họp lớp"));
    }

    @Test
    public void withoutPermissionNothingIsLoadedUntilItIsGranted() {
        // This test grants nothing, so the list is empty and the screen has asked for the read
        // permission.
        CalendarMonthActivity a = showMonth(2026, 2, 10);
        assertTrue(items(a).isEmpty());
        assertEquals(Manifest.permission.READ_CALENDAR,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        a.onRequestPermissionsResult(999, new String[]{Manifest.permission.READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial, paging to March still loads nothing.
        a.calendarView.pager.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(items(a).isEmpty());
        // No device events are inserted in this test, so what fills the list after the grant comes
        // from the screen's own solar and lunar events.
        a.onRequestPermissionsResult(999, new String[]{Manifest.permission.READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(items(a).isEmpty());
    }

    @Test
    public void addEventAndShowDayMenuItems() {
        CalendarMonthActivity a = showMonth(2026, 2, 17);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_events_add));
        Intent insert = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        // The new event begins at local midnight of the selected 17 February.
        assertEquals(at(2026, 2, 17, 0), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        // No calendar app: a short toast instead of a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_events_add));
        assertEquals("Không tìm thấy ứng dụng lịch.", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Showing the day passes the selected instant under the same extra key the day screen
        // reads, and the month screen finishes itself.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_show_calendar_day));
        Intent day = shadowOf(a).getNextStartedActivity();
        assertEquals(CalendarBlocActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(at(2026, 2, 17, 0), day.getLongExtra("KEY.TIME.IN.MILLIS", 0));
        assertTrue(a.isFinishing());
    }
}
