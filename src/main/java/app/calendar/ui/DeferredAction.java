/*
 * Runs one of two deferred jobs chosen by `kind`. Kind 0 treats the target as a MainActivity: it
 * reads the startup-screen preference, opens the matching calendar screen and finishes the
 * activity. Any other kind treats the target as a HolidayRecyclerView and refreshes it. The caller
 * must pair each kind with the matching target type, or the cast in `run` throws
 * ClassCastException.
 */
package app.calendar.ui;

import android.content.Intent;
import android.view.KeyEvent;

import jaltelix.app.vietcalendar.CalendarBlocActivity;
import jaltelix.app.vietcalendar.CalendarMonthActivity;
import jaltelix.app.vietcalendar.MainActivity;
import jaltelix.app.vietcalendar.ScheduleMainActivity;
import jaltelix.lib.component.holiday.view.HolidayRecyclerView;
import entity.EntityFields;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final KeyEvent.Callback target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                // The shared preferences object is created on first use, so it exists before the
                // startup key is read.
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences(activity);
                }
                // "0" is the fallback when no preferences object is available.
                String opening = "0";
                AppPreferences prefs = AppPreferences.instance;
                if (prefs != null) {
                    opening = EntityFields.getStringOr(prefs, "KEY.GENERAL.STARTUP", "0");
                }
                // "1" opens the month view and "2" the schedule; any other value, "0" included,
                // opens the block calendar.
                Intent intent = "1".equals(opening) ? new Intent(activity, CalendarMonthActivity.class) :
                                "2".equals(opening) ? new Intent(activity, ScheduleMainActivity.class) :
                                new Intent(activity, CalendarBlocActivity.class);
                activity.startActivity(intent);
                // Finishing removes this activity from the back stack, so Back from the chosen
                // screen does not return to it.
                activity.finish();
                break;
            default:
                HolidayRecyclerView.refresh((HolidayRecyclerView) this.target);
                break;
        }
    }

    public DeferredAction(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
