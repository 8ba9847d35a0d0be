package app.calendar.ui;

import android.widget.Toast;

import jaltelix.app.vietcalendar.EventsPersonalActivity;

import controller.EventsController;

/**
 * The personal-events load's callback: the load has already filled the list and the caption, so
 * only a failed load is told (a short toast).
 */
public final class PersonalEventsCallback implements EventsController.ResultCallback {

    public final EventsPersonalActivity activity;

    public PersonalEventsCallback(EventsPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final Object resultOrException) {
        if (resultOrException instanceof Exception)
            Toast.makeText(activity, "Không tải được sự kiện.", Toast.LENGTH_SHORT).show();
    }
}
