package androidx.fragment.app;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/** The startup preference's change listener: shows the chosen entry as the summary. */
public final class x0_2 implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        String text = value.toString();
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int index = list.findIndexOfValue(text);
            preference.setSummary(index >= 0 ? list.getEntries()[index] : null);
        } else {
            preference.setSummary(text);
        }
        return true;
    }

    /** The two strings joined. */
    public static String d(String a, String b) {
        return a + b;
    }
}
