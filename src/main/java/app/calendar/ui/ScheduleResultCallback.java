package app.calendar.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import jaltelix.app.vietcalendar.ScheduleViewActivity;

import appcompat.CompatActivity;

import controller.EventsController;

import drawer.ResultHandler;

public final class ScheduleResultCallback implements EventsController.ResultCallback, ResultHandler.ListListener {

    public final CompatActivity activity;

    public ScheduleResultCallback(CompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final Object resultOrException) {
        // activity must be a ScheduleViewActivity. RESULT_OK is passed on only when c equals it,
        // and the activity always finishes.
        final ScheduleViewActivity holder = (ScheduleViewActivity) activity;
        final ActivityResult error = (ActivityResult) resultOrException;
        final int DEFAULT_VALUE6 = ScheduleViewActivity.defaultViewMode;

        holder.getClass();

        if (error.c == Activity.RESULT_OK)
            holder.setResult(Activity.RESULT_OK);

        holder.finish();
    }
}
