/*
 * Copies three settings from the default shared preferences into this entity, once, at
 * construction. When a key is unset, the startup key gets an empty string and the two flags get
 * true.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import data.ContentEntity;

public final class AppPreferences extends ContentEntity {

    public static AppPreferences instance = null;

    public AppPreferences(final Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        put("KEY.GENERAL.STARTUP", pref.getString("KEY.GENERAL.STARTUP", ""));
        put("KEY.CDD.SHOW.QUOTATIONS", pref.getBoolean("KEY.CDD.SHOW.QUOTATIONS", true));
        put("KEY.SHOW.DIALOG.NEW.APP", pref.getBoolean("KEY.SHOW.DIALOG.NEW.APP", true));
    }
}
