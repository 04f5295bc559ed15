/*
 * Thin getters over the default SharedPreferences, each reading a key the caller passes in. Each
 * returns a fixed default when the key is absent: the text "0" for each manual correction, 0 for
 * high latitude and Hijri correction, "" for convention type, and "Shafi" for juristic method.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the prayer settings from the app's default preferences, the file DBaseFile and
 * StoreDataV use. Manual corrections are minutes stored as text.
 */
public class SharedPrefV {

    private final SharedPreferences prefs;

    public SharedPrefV(Context context) {
        // Every caller that asks for the default preferences of this package gets the same file,
        // so writes made elsewhere show up here.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getManualFajr(String key) {
        return prefs.getString(key, "0");
    }

    public String getManualSunrise(String key) {
        return prefs.getString(key, "0");
    }

    public String getManualDuhr(String key) {
        return prefs.getString(key, "0");
    }

    public String getManualAsr(String key) {
        return prefs.getString(key, "0");
    }

    public String getManualMaghrib(String key) {
        return prefs.getString(key, "0");
    }

    public String getManualIsha(String key) {
        return prefs.getString(key, "0");
    }

    /**
     * getInt throws ClassCastException if the key holds a value of another type, such as a string.
     */
    public int getHighLatitude(String key) {
        return prefs.getInt(key, 0);
    }

    public String getConventionType(String key) {
        return prefs.getString(key, "");
    }

    public String getJuristicMethod(String key) {
        return prefs.getString(key, "Shafi");
    }

    public int getHijriCorrection(String key) {
        return prefs.getInt(key, 0);
    }
}
