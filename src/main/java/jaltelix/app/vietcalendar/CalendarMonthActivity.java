/*
 * Shows a month grid with a list of that month's calendar events. onCreate sets up the grid with
 * today selected, plus the list's holder factory and binder. onPostCreate either loads events for
 * the selected month, when READ_CALENDAR is already granted, or requests it with code 999, which
 * onRequestPermissionsResult then handles. All loading goes through loadEvents, which does nothing
 * until permission is granted and then posts a MonthEventsLoader only when the month or year
 * changes. The menu opens a new event or the day view for the selected date.
 */
package jaltelix.app.vietcalendar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.MonthEventsLoader;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import jaltelix.lib.calendar.widget.CalendarView;
import jaltelix.lib.component.events.view.EventListView;

import controller.ErrorHandler;

import handlers.ActivityHolder;

import java.util.Calendar;

import app.calendar.ui.CalendarEventBinder;
import app.calendar.ui.EventViewHolderFactory;
import app.calendar.ui.NavigationActivity;

public class CalendarMonthActivity extends NavigationActivity {

    public static final int DEFAULT_VALUE3 = 0;

    public Handler handler;
    public CalendarView calendarView;
    public EventListView eventList;

    /**
     * These hold the month (1 to 12) and year last sent to the loader. Both start at 0, so the
     * first real request always differs and triggers a load.
     */
    public int shownMonth;
    public int shownYear;
    /**
     * Set to true only by the two grant paths; loadEvents refuses to load until then.
     */
    public boolean permissionGranted;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_month_activity);
        setupToolbar(R.id.id_toolbar);
        selectNavigationItem(R.id.id_menu_nav_general_calendar_month);

        handler = new Handler(Looper.getMainLooper());
        this.eventList = findViewById(R.id.id_calendar_month_event_list);
        this.eventList.setViewHolder(new EventViewHolderFactory(this, 0));
        this.eventList.setBinding(new CalendarEventBinder(this));

        this.calendarView = findViewById(R.id.id_calendar_month_calendar);
        this.calendarView.setCaptionColor(0xFF00B0FF);
        this.calendarView.setPrevIcon(jaltelix.app.vietcalendar.R.drawable.ic_chevron_left);
        this.calendarView.setNextIcon(jaltelix.app.vietcalendar.R.drawable.ic_chevron_right);
        this.calendarView.setOnCalendarChangeListener(new ActivityHolder(this));
        // The selection is set to the current time before refresh, so the grid opens on today.
        this.calendarView.selected = Calendar.getInstance();
        this.calendarView.refresh();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(jaltelix.app.vietcalendar.R.menu.menu_calendar_month, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.id_menu_events_add) {
            ErrorHandler.openNewEvent(this, calendarView.getSelected());
        } else if (itemId == R.id.id_menu_show_calendar_day) {
            Calendar selected = calendarView.getSelected();
            Intent intent = new Intent(this, CalendarBlocActivity.class);
            // The key must match CalendarBlocActivity's KEY_TIME_IN_MILLIS. finish() closes this
            // screen, so back does not return to the month view.
            intent.putExtra("KEY.TIME.IN.MILLIS", selected.getTimeInMillis());
            startActivity(intent);
            finish();
        }
        // Both handled items still fall through to the superclass, which receives every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
            Calendar dt = calendarView.getSelected();

            // Refresh events view
            int d = dt.get(Calendar.DAY_OF_MONTH);
            int m = dt.get(Calendar.MONTH) + 1;
            int y = dt.get(Calendar.YEAR);

            // Calendar.MONTH is zero-based, so January arrives here as m = 1.
            loadEvents(m, y);
        } else {
            // Code 999 is the one onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CALENDAR},
                    999);
        }
    }

    public final void loadEvents(int m, int y) {
        if (!permissionGranted) return;

        // Repeat calls for the month already shown are ignored. For example, with month 3 shown,
        // loadEvents(3, sameYear) posts nothing, while loadEvents(4, sameYear) updates both fields
        // and posts a loader.
        if (shownMonth != m || shownYear != y) {
            shownMonth = m;
            shownYear = y;
            // The fields are updated before posting, so the loader sees the new month.
            handler.post(new MonthEventsLoader(2, this));
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, and the length check guards
        // index 0. A denial leaves permissionGranted false without any message.
        if (requestCode == 999 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
            Calendar dt = calendarView.getSelected();
            loadEvents(dt.get(Calendar.MONTH) + 1, dt.get(Calendar.YEAR));
        }
    }
}
