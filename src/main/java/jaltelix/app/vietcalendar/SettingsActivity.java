/*
 * Shows the app settings in a preference fragment inflated from the root preferences XML. When it
 * opens, the fragment hooks a shared static listener to the startup preference and calls it once
 * with the stored value, so the summary is set before any change. Leaving through the up button
 * builds a new AppPreferences instance before finishing, so code that reads the static instance
 * sees the saved settings.
 */
package jaltelix.app.vietcalendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.StartupSummaryListener;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.calendar.ui.AppPreferences;

/**
 * This activity shows the settings of the app.
 */
public class SettingsActivity extends AppCompatActivity {

    /** Shared handler attached to the startup preference */
    public static final StartupSummaryListener startupSummaryListener =
            new StartupSummaryListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would swap in a fresh copy.
        if (savedInstanceState == null) {
            // Put the preference fragment into the settings container
            getSupportFragmentManager().beginTransaction().replace(R.id.settings, new RootPreferenceFragment()).commit();
        }
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button is handled here rather than left to parent navigation: the settings object
        // is rebuilt and the activity simply finishes.
        if(id == android.R.id.home) {
            AppPreferences.instance = null;
            AppPreferences.instance = new AppPreferences(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class RootPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            // Change listeners fire only when the user changes a value, so the listener is called
            // by hand below with the current value.
            Preference startupPref =
                    findPreference("KEY.GENERAL.STARTUP");
            if(startupPref != null){
                startupPref.setOnPreferenceChangeListener(startupSummaryListener);
                Context context = startupPref.getContext();
                // This is the default preference file name in androidx.preference, so the read
                // hits the same store the fragment writes to.
                String prefsFileName = context.getPackageName() + "_preferences";
                SharedPreferences prefs =
                        context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
                // An unset preference yields an empty string.
                String startupValue =
                        prefs.getString(startupPref.getKey(), "");
                startupSummaryListener.onPreferenceChange(startupPref, startupValue);
            }
        }
    }
}
