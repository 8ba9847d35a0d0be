package app.calendar.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import jaltelix.app.vietcalendar.ScheduleViewActivity;

import androidx.appcompat.app.AppCompatActivity;

import list.ListController;

public final class ScheduleResultCallback implements ListController.ListListener {

    public final AppCompatActivity activity;

    public ScheduleResultCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object result) {
        // activity must be a ScheduleViewActivity. RESULT_OK is passed on only when the result code
        // equals it, and the activity always finishes.
        final ScheduleViewActivity scheduleActivity = (ScheduleViewActivity) activity;
        final ActivityResult activityResult = (ActivityResult) result;
        final int DEFAULT_VALUE6 = ScheduleViewActivity.defaultViewMode;

        scheduleActivity.getClass();

        if (activityResult.getResultCode() == Activity.RESULT_OK)
            scheduleActivity.setResult(Activity.RESULT_OK);

        scheduleActivity.finish();
    }
}
