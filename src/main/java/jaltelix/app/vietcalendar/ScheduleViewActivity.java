/*
 * Shows one schedule entry, loaded by a ScheduleDetailLoader that onCreate creates after the
 * layout and views are set up. The edit action opens the edit screen with the loader's current
 * entity and sends the result to a ScheduleResultCallback. The delete action asks for confirmation
 * and hands the deletion to a listener that holds the loader and a refresh callback.
 */
package jaltelix.app.vietcalendar;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.schedule.ui.DeleteEntityListener;
import app.schedule.ui.DismissListener;
import app.schedule.ui.ScheduleDetailLoader;

import callback.RefreshCallback;

import support.ResultLauncher;
import support.ViewInitializer;

import app.calendar.ui.ScheduleResultCallback;

import app.vietcalendar.util.CalendarUtils;

/**
 * This activity displays schedule details for view, edit action
 * from user.
 * */
public class ScheduleViewActivity extends AppCompatActivity {

    public final static int defaultViewMode = 0;

    public ScheduleDetailLoader presenter;

    public final ResultLauncher<Intent, ActivityResult> activityLauncher =
            new ResultLauncher<>(this, new StartActivityForResult());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.schedule_view_layout);

        new ViewInitializer(this).init();
        // Created last, so the views prepared by the initializer exist first. Both menu actions
        // read from it, so they rely on onCreate having run.
        presenter = new ScheduleDetailLoader(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_action_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.id_menu_action_edit) {

            Intent intent = new Intent(this, ScheduleEditActivity.class);
            intent.putExtra("KEY.ACTION.EDIT", true);
            // The extras come from whatever entity the loader holds at the moment the action is
            // chosen.
            CalendarUtils.putAssignmentExtras(intent, presenter.entity);
            // The callback is assigned right before the launch so that this launch's result
            // reaches it.
            activityLauncher.callback = new ScheduleResultCallback(this);
            activityLauncher.launcher.launch(intent);

            return true;
        }

        if(id == R.id.id_menu_action_delete){
            // Ask for confirmation before deleting
            ScheduleDetailLoader loader = presenter;
            RefreshCallback callback = new RefreshCallback(this, 1);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.M1001M);
            // Deletion happens only through the positive button. The negative button just gets a
            // DismissListener, so nothing is changed.
            builder.setPositiveButton(android.R.string.yes, new DeleteEntityListener(loader, this, callback));
            builder.setNegativeButton(android.R.string.no, new DismissListener());
            builder.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
