/*
 * Opens the tapped personal event in a calendar app, using a content URI built from the "_id"
 * field of the EventValues stored as the view's tag. Nothing happens when the tag or the id is
 * missing. When no app can handle the URI, ErrorHandler shows the error.
 */
package app.calendar.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import jaltelix.app.vietcalendar.EventsPersonalActivity;

import controller.ErrorHandler;
import controller.EventsController;

import entity.EntityFields;

import eventdata.EventValues;

public final class PersonalEventClickListener implements View.OnClickListener {

    public final EventsPersonalActivity activity;

    public PersonalEventClickListener(EventsPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        int DEFAULT_VALUE4 = EventsPersonalActivity.DEFAULT_VALUE4;

        activity.getClass();

        // The tag must be an EventValues or null; any other object throws ClassCastException.
        final EventValues data = (EventValues) view.getTag();

        final EventsController eventsController = activity.eventsController;

        // Throws NullPointerException if the activity's controller is null, and this happens
        // before the tag is checked.
        eventsController.getClass();
        if (data != null) {
            Long eventId = EntityFields.getLong(data, "_id");
            if (eventId != null) {
                // The Long id is unboxed here; an id of 42, for example, gives the events content
                // URI ending in /42.
                final Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                final Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ErrorHandler.showActivityError(activity, e);
                }
            }
        }
    }
}
