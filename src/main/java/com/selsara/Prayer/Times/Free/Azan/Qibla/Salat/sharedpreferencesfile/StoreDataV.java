/*
 * Reads and writes string values in the app's private preferences file, named after the package
 * name plus "_preferences", through one editor created at construction.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreDataV {

    private SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;
    private final static String PREFERENCE_FILENAME_SUFFIX = "_preferences";

    public StoreDataV(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(context.getPackageName()
                .concat(PREFERENCE_FILENAME_SUFFIX), Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    public String getTextData(String key) {

        if (appSharedPrefs == null) {
            return "";
        }

        // A key that was never saved yields an empty string.
        return appSharedPrefs.getString(key, "");
    }

    public void saveTextData(String key, String value) {
        prefsEditor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background,
        // without reporting failure.
        prefsEditor.apply();
    }
}
