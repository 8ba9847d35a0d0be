/*
 * Lists the user's personal calendar events one week at a time. onCreate builds the list with
 * holder mode 1, wraps it in an EventsController, and wires the add button and the previous and
 * next week buttons. Every onStart checks READ_CALENDAR. If it is granted, a WeekEventsLoader is
 * posted through the controller's list view; otherwise the permission is requested with code 100.
 * The result handler posts the same loader on a grant, or shows a toast on a denial.
 */
package jaltelix.app.vietcalendar;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.emoji2.text.WeekEventsLoader;

import jaltelix.lib.calendar.widget.PagerLayout;
import jaltelix.lib.component.events.view.EventListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import controller.EventsController;

import handlers.WeekHeaderView;

import app.calendar.ui.ActionClickListener;
import app.calendar.ui.EventViewHolderFactory;
import app.calendar.ui.NavigationActivity;
import app.calendar.ui.PersonalEventsCallback;
import app.calendar.ui.ViewClickListener;

public class EventsPersonalActivity extends NavigationActivity {

    public static final int DEFAULT_VALUE4 = 0;

    public PagerLayout pagerLayout;
    /**
     * Owns the list view. Loaders are posted through controller.listView so they run from that
     * view's message queue rather than inline.
     */
    public EventsController eventsController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events_personal_view);

        EventListView eventListView = findViewById(R.id.id_events_list_view);
        eventListView.setViewHolder(
                new EventViewHolderFactory(this, 1));

        this.eventsController = new EventsController(eventListView);
        setupToolbar(R.id.id_toolbar);
        selectNavigationItem(R.id.id_menu_nav_event_per);

        FloatingActionButton addEvent = findViewById(R.id.id_events_add_event);
        // If the layout has no add button, the tint and the click listener are skipped.
        if (addEvent != null) {
            Drawable icon = addEvent.getDrawable();
            if (icon != null) {
                DrawableCompat.setTint(icon, Color.WHITE);
            }

            addEvent.setOnClickListener(new ActionClickListener(0, this));
        }

        this.pagerLayout = findViewById(R.id.id_events_personal_page_control);
        this.pagerLayout.setPrevIcon(R.drawable.ic_chevron_left);
        this.pagerLayout.setNextIcon(R.drawable.ic_chevron_right);
        this.pagerLayout.setCaptionColor(Color.BLACK);
        // Previous and next use different listener classes, both built with id 1 and this
        // activity.
        this.pagerLayout.setPrevOnClickListener(new WeekHeaderView(1, this));
        this.pagerLayout.setNextOnClickListener(new ViewClickListener(1, this));
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100, which comes from onStart, is handled here.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventsController controller = eventsController;
                PersonalEventsCallback callback = new PersonalEventsCallback(this);
                // The same loader that onStart posts, so granting access gives the same list as
                // already having it.
                controller.listView.post(new WeekEventsLoader(controller, this, callback, 1));
            } else {
                // After a denial the next onStart asks again, because the check runs every time
                // the activity starts.
                Toast.makeText(this, R.string.events_msg_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Checked on every start, so returning to this screen reloads the week's events.
        boolean permissionGranted = ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;

        if (permissionGranted) {
            EventsController controller = eventsController;
            PersonalEventsCallback callback = new PersonalEventsCallback(this);
            controller.listView.post(new WeekEventsLoader(controller, this, callback, 1));
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CALENDAR},
                    100);
        }
    }
}
