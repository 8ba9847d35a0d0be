package jaltelix.app.vietcalendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import androidx.fragment.app.a_2;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.x0_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.b_2;
import androidx.preference.e_2;

import compat.CompatActionBar;
import compat.CompatActivity;

import inflater.PreferenceXmlInflater;

import app.calendar.ui.AppPreferences;

/**
 * This activity shows the settings of the app.
 */
public class SettingsActivity extends CompatActivity {

    /** Shared handler attached to the startup preference */
    public static final x0_2 fragmentFactory =
            new x0_2();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            c0_2 fragmentManager = q.a.f;
            // Put the preference fragment into the settings container
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.id.settings, new RootPreferenceFragment(), null, 2);
            transaction.e(false);
        }
        // The compat action bar may be absent under some themes, so the Up arrow is enabled only
        // when it exists.
        CompatActionBar actionBar = getCompatActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home) {
            // On Up, the shared AppPreferences instance is rebuilt before finishing, so it
            // reflects values changed on this screen.
            AppPreferences.instance = null;
            AppPreferences.instance = new AppPreferences(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class RootPreferenceFragment extends b_2 {

        @Override
        public final void X(String rootKey) {

            e_2 manager = W;
            // Throws when W is still null; the rest of this method reads and writes through it.
            if(manager == null){
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = R();
            // The flag stays true for the whole inflate-and-apply step and is cleared only after
            // the editor is applied.
            manager.e = true;
            PreferenceXmlInflater inflater =
                    new PreferenceXmlInflater(context, manager);

            XmlResourceParser parser =
                    context.getResources().getXml(jaltelix.app.vietcalendar.R.xml.root_preferences);
            PreferenceScreen screen;
            try{
                screen = (PreferenceScreen)
                        inflater.inflate(parser);
            } finally{
                // The parser is closed in finally, so it is released even when inflation or the
                // cast throws.
                parser.close();
            }
            screen.k(manager);
            SharedPreferences.Editor editor = manager.d;
            if(editor != null) {
                editor.apply();
            }
            manager.e = false;

            Preference preference = screen;
            // A null rootKey shows the whole tree. Otherwise the key must name a nested
            // PreferenceScreen, or IllegalArgumentException is thrown.
            if(rootKey != null) {
                Preference skey = screen.y(rootKey);
                if(!(skey instanceof PreferenceScreen)) {
                    StringBuilder fragment = new StringBuilder
                            ("Preference object with key ")
                            .append(rootKey).append(" is not a PreferenceScreen");
                    throw new IllegalArgumentException(fragment.toString());
                }
                preference = skey;
            }

            PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
            e_2 currentManager = W;
            PreferenceGroup preferenceGroup = currentManager.g;
            boolean change = false;
            // Only a screen different from the current group replaces it. The old group is
            // released first, and setting the same screen again flags no change.
            if(preferenceScreen != preferenceGroup){
                if(preferenceGroup != null) {
                    preferenceGroup.n();
                }
                currentManager.g = preferenceScreen;
                change = true;
            }
            if(change && preferenceScreen != null){
                Y = true;
                // The hasMessages check keeps at most one pending message 1, however often this
                // runs before it is handled.
                if(Z && !b0.hasMessages(1)){
                    Message message = b0.obtainMessage(1);
                    message.sendToTarget();
                }
            }

            // The startup preference may be missing from the inflated tree, in which case this
            // step is skipped.
            Preference startupPref =
                    d("KEY.GENERAL.STARTUP");
            if(startupPref != null){
                startupPref.g = fragmentFactory;
                Context context_ = startupPref.c_3;
                // Reads from the default preferences file, named after the package plus
                // "_preferences". It falls back to "" when no value is stored under the
                // preference's key.
                String prefKey = context_.getPackageName() + "_preferences";
                SharedPreferences prefs =
                        context_.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
                String fragmentName =
                        prefs.getString(startupPref.n_2, "");
                fragmentFactory.f(startupPref, fragmentName);
            }
        }
    }
}
