/*
 * Edits or creates a schedule. onCreate sets the layout, applies ScheduleEditSetup and builds a
 * ScheduleEditor. The save menu item requires a non-empty title, then updates or inserts depending
 * on editor.isEditMode, and on success returns RESULT_OK and closes the screen.
 */
package jaltelix.app.vietcalendar;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import handlers.ScheduleEditSetup;

import app.schedule.ui.ScheduleEditor;

public class ScheduleEditActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate after the layout and setup, and read only when save is chosen.
     */
    public ScheduleEditor editor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_edit_layout);
        new ScheduleEditSetup(this).apply();
        editor = new ScheduleEditor(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.id_menu_action_save) {
            ScheduleEditor editor = this.editor;
            // A schedule needs a title before it can be saved.
            Boolean valid;
            // An empty or null title shows a warning toast. Nothing is saved and the screen stays
            // open.
            if (TextUtils.isEmpty(editor.view.getTitle())) {
                Toast.makeText(this, R.string.M2001W, Toast.LENGTH_SHORT).show();
                valid = Boolean.FALSE;
            } else {
                valid = Boolean.TRUE;
            }
            if (valid) {
                try {
                    if (editor.isEditMode) {
                        editor.updateEntity(ScheduleEditActivity.this);
                    } else {
                        editor.insertEntity(ScheduleEditActivity.this);
                    }
                    setResult(Activity.RESULT_OK);
                    finish();
                } catch (Throwable ex) {
                    // A failed save is only logged. No result is set and the activity stays open,
                    // so the user can try again.
                    Log.e("ERROR", "Failed when save data entity.", ex);
                }

            }
            // Save is always consumed here, even when validation or saving fails, so the
            // superclass never sees it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_save, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
