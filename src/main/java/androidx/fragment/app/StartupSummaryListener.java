package androidx.fragment.app;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/** The startup preference's change listener: shows the chosen entry as the summary. */
public final class StartupSummaryListener implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        ListPreference list = (ListPreference) preference;
        int index = list.findIndexOfValue(value.toString());
        preference.setSummary(index >= 0 ? list.getEntries()[index] : null);
        return true;
    }
}
