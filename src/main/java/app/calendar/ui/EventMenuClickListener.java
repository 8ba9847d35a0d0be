/*
 * Handles the edit and delete entries of one personal event's popup menu. Edit opens the platform
 * calendar editor on the event's content URI and passes the known fields as extras. Delete removes
 * the event through the content resolver and, if the call does not throw, posts a reload onto the
 * events controller's handler. Other menu items do nothing.
 */
package app.calendar.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import jaltelix.app.vietcalendar.EventsPersonalActivity;
import jaltelix.app.vietcalendar.R;
import controller.ErrorHandler;
import controller.EventsController;
import eventdata.EventValues;
import entity.EntityFields;

public final class EventMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final EventsPersonalActivity activity;
    public final EventValues eventData;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        EventsPersonalActivity activity = this.activity;
        EventValues eventData = this.eventData;
        int defaultValue = EventsPersonalActivity.DEFAULT_VALUE4;
        activity.getClass();
        int itemId = item.getItemId();
        if (itemId == R.id.id_menu_action_edit) {
            activity.eventsController.getClass();
            // An event without data or without an "_id" is ignored by both actions.
            if (eventData != null && EntityFields.getLong(eventData, "_id") != null) {
                Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, EntityFields.getLong(eventData, "_id"));
                Intent intent = new Intent("android.intent.action.EDIT").setData(uri);
                intent.putExtra("_id", EntityFields.getString(eventData, "_id"));
                // Extras are added only for keys the event holds, so absent fields are not sent as
                // nulls.
                if (eventData.containsKey("title")) {
                    intent.putExtra("title", EntityFields.getString(eventData, "title"));
                }
                if (eventData.containsKey("description")) {
                    intent.putExtra("description", EntityFields.getString(eventData, "description"));
                }
                if (eventData.containsKey("eventLocation")) {
                    intent.putExtra("eventLocation", EntityFields.getString(eventData, "eventLocation"));
                }
                if (eventData.containsKey("allDay")) {
                    intent.putExtra("allDay", EntityFields.getBoolean(eventData, "allDay"));
                }
                if (eventData.containsKey("calendar_id")) {
                    intent.putExtra("calendar_id", EntityFields.getLong(eventData, "calendar_id"));
                }
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ErrorHandler.showActivityError(activity, e);
                }
            }
        } else if (itemId == R.id.id_menu_action_delete) {
            EventsController controller = activity.eventsController;
            controller.getClass();
            // Like edit, delete needs both event data and an "_id".
            if (eventData != null && EntityFields.getLong(eventData, "_id") != null) {
                long eventId = EntityFields.getLong(eventData, "_id");
                boolean deleted;
                try {
                    Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                    activity.getContentResolver().delete(uri, null, null);
                    deleted = true;
                } catch (Throwable e) {
                    Log.e("ERROR[lib:events]", "Error when delete event.", e);
                    deleted = false;
                }
                // The reload is posted whenever delete returned normally; the returned row count
                // is not checked, so zero deleted rows still triggers it.
                if (deleted) {
                    controller.handler.post(new androidx.emoji2.text.WeekEventsLoader(controller, activity, null, 1));
                }
            }
        }
        // Returning true marks every click as consumed, including clicks on unhandled items.
        return true;
    }

    public EventMenuClickListener(EventsPersonalActivity activity, EventValues eventData) {
        this.activity = activity;
        this.eventData = eventData;
    }
}
