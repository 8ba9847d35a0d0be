package callback;

import android.app.Activity;

import jaltelix.app.vietcalendar.ScheduleViewActivity;

/**
 * Runs an action on an activity once its work is done. kind 1: the ScheduleViewActivity's
 * assignment was deleted, so it answers RESULT_OK and closes.
 */
public final class RefreshCallback implements Runnable {
    public final Object activity;
    public final int kind;

    public RefreshCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ScheduleViewActivity viewActivity = (ScheduleViewActivity) activity;
            viewActivity.setResult(Activity.RESULT_OK);
            viewActivity.finish();
        }
    }
}
