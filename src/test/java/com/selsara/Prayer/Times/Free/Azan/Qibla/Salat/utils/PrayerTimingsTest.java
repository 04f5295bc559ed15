/*
 * Checks two inputs that PrayerTimings reads from the platform under Robolectric: which location
 * providers are on, set through the shadow LocationManager, and the daylight setting in default
 * shared preferences. The second test saves a location and time zone through DBaseFile and checks
 * that one prayer time moves an hour earlier.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimingsTest {

    @Test
    public void readsWhetherGpsAndNetworkLocationAreOn() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Both providers are set before construction, so the flags read afterwards reflect this
        // setup.
        PrayerTimings timings = new PrayerTimings(app, new Date());
        assertTrue(timings.isGPSEnabled());
        assertFalse(timings.isNetworkServiceEnabled());
    }

    @Test
    public void daylightSettingMovesAPrayerOnTheFullHour() {
        Context app = RuntimeEnvironment.getApplication();
        DBaseFile file = new DBaseFile(app);
        file.saveStringData(DBaseFile.latitudeKey, "24.8607");
        file.saveStringData(DBaseFile.LongitudeKey, "67.0011");
        // The time zone is stored as a string of whole hours from UTC.
        file.saveStringData(DBaseFile.timeZoneKey, "5");
        // commit() writes synchronously, so the value is stored before PrayerTimings is
        // constructed below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("DayLight", -1).commit();
        Calendar day = Calendar.getInstance();
        // The fields not set here, such as seconds, keep their values from getInstance.
        day.set(2025, Calendar.JANUARY, 9, 12, 0);
        // Karachi's Maghrib that day is 18:00, an hour earlier with the setting
        PrayerTimings timings = new PrayerTimings(app, day.getTime());
        // With the setting, 18:00 becomes 17:00; the 24-hour form gives minutes without padding,
        // "17:0", while the 12-hour form below pads them.
        assertEquals("17:0", timings.getPrayerTimes24()[4]);
        assertEquals("05:00 PM", timings.getPrayerTimes()[4]);
    }
}
