/*
 * Checks that the startup view chosen on the settings screen is stored, shown as the summary and
 * then used by the next launcher start. Each test begins with the static AppPreferences snapshot
 * cleared, and StartTest.startFromLauncher reports which activity a start opens before and after
 * the change.
 */
package jaltelix.app.vietcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.calendar.ui.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void freshProcess() {
        // AppPreferences keeps a static instance that outlives a single test; clearing it makes
        // each test begin as a fresh process would.
        AppPreferences.instance = null;
    }

    private static PreferenceFragmentCompat open(ActivityController<SettingsActivity> controller) {
        // setup() drives the activity through create, start and resume, so the preference fragment
        // in R.id.settings is attached before it is looked up.
        return (PreferenceFragmentCompat) controller.setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    @Test
    public void choosingMonthViewStoresItAndNextStartOpensIt() {
        // The app is started once (day view), so its preferences snapshot exists before Settings.
        assertEquals(CalendarBlocActivity.class.getName(), StartTest.startFromLauncher());

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        PreferenceFragmentCompat fragment = open(controller);
        ListPreference startup = fragment.findPreference("KEY.GENERAL.STARTUP");
        // Before any choice the startup list shows the day view, and both switches are on.
        assertEquals("Xem theo ngày", String.valueOf(startup.getSummary()));
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference("KEY.CDD.SHOW.QUOTATIONS")).isChecked());
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference("KEY.SHOW.DIALOG.NEW.APP")).isChecked());

        // Choose "Xem theo tháng" in the list dialog.
        startup.performClick();
        // Idles so the dialog fragment's transaction commits and the dialog can be found by its
        // tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialogFragment = (DialogFragment) fragment.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ListView list = ((AlertDialog) dialogFragment.getDialog()).getListView();
        // Position 1 is the month view, whose stored value is "1".
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        ShadowLooper.idleMainLooper();

        // The choice is written to the default shared preferences at once, before the screen is
        // left.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("KEY.GENERAL.STARTUP", null));
        assertEquals("Xem theo tháng", String.valueOf(startup.getSummary()));

        // Up rebuilds the preferences snapshot and closes the screen.
        SettingsActivity settings = controller.get();
        assertTrue(settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(settings.isFinishing());
        // After Up the static snapshot already holds the new value, with no app restart.
        assertEquals("1", AppPreferences.instance.get("KEY.GENERAL.STARTUP"));

        // Reopened, the screen shows the stored choice; the next start opens the month view.
        PreferenceFragmentCompat again = open(Robolectric.buildActivity(SettingsActivity.class));
        // A new settings screen reads the stored value, so the month summary survives across
        // screens.
        assertEquals("Xem theo tháng", String.valueOf(
                ((ListPreference) again.findPreference("KEY.GENERAL.STARTUP")).getSummary()));
        assertEquals(CalendarMonthActivity.class.getName(), StartTest.startFromLauncher());
    }
}
