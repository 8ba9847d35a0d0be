/*
 * Click handler for the pager's previous button: it moves the personal-events screen back one week
 * and posts a load of that week to the controller's main-thread handler. onClick does not read
 * type; target must be an EventsPersonalActivity or the cast throws ClassCastException.
 */
package handlers;

import android.view.View;

import jaltelix.app.vietcalendar.EventsPersonalActivity;

import app.calendar.ui.PersonalEventsCallback;

import controller.EventsController;

/**
 * The pager's previous button. type 1: EventsPersonalActivity, one week back.
 */
public final class WeekHeaderView implements View.OnClickListener {

    public final int type;
    public final Object target;

    public WeekHeaderView(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final EventsPersonalActivity activity = (EventsPersonalActivity) target;
        final EventsController eventsController = activity.eventsController;

        // The offset is lowered before the load is posted, so the controller already holds the new
        // week when the load runs; from 0 it becomes -1, the week before the current one.
        eventsController.weekOffset--;
        eventsController.handler.post(new androidx.emoji2.text.WeekEventsLoader(eventsController, activity,
                new PersonalEventsCallback(activity), 1));
    }
}
