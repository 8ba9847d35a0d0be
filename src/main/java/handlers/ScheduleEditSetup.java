package handlers;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import jaltelix.app.vietcalendar.R;

import support.ViewInitializer;

/**
 * The edit screen's action bar: Up closes it (ViewInitializer), titled "add" or, with
 * KEY.ACTION.EDIT, "edit".
 */
public final class ScheduleEditSetup extends ViewInitializer {

    public ScheduleEditSetup(AppCompatActivity activity) {
        super(activity);
    }

    public final void apply() {
        init();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            boolean edit = activity.getIntent().getBooleanExtra("KEY.ACTION.EDIT", false);
            actionBar.setTitle(edit ? R.string.schedule_title_edit : R.string.schedule_title_add);
        }
    }
}
