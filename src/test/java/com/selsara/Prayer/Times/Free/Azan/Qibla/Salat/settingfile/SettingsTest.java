/*
 * Tests the Settings screen under Robolectric. Country, city, imam and method rows open dialogs
 * that list options, some with a prefix search. Back press saves the chosen city record under
 * "text" in StoreDataV. A daylight dialog stores "checked,minutes" under "dn", and a tone dialog
 * stores the chosen index as "Tone" in the "sharePref" preferences. Auto location goes through the
 * Place and LastFix shadows, which stand in for Geocoder and the Play services location client.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.settingfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.location")
public class SettingsTest {

    /**
     * The record is country, city, latitude, longitude, a fifth value from the city list, imam,
     * time zone offset and calculation method index, in that order.
     */
    private static final String KARACHI = "Pakistan,Karachi,24.8607,67.0011,267.74,Shafi,+5,2";

    /**
     * The record is saved before the activity is built so its setup reads it.
     */
    private Settings open(String record) {
        new StoreDataV(RuntimeEnvironment.getApplication()).saveTextData("text", record);
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    /** Taps a row of the screen and returns the picker dialog it opens. */
    private static Dialog pick(Settings s, int row) {
        s.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the dialog's current adapter, so after a search edit it returns only the filtered
     * rows.
     */
    private static List<String> rows(Dialog d) {
        ListView list = d.findViewById(R.id.myCountrylist);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            t.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return t;
    }

    private static void tap(Dialog d, String text) {
        shadowOf((ListView) d.findViewById(R.id.myCountrylist)).performItemClick(rows(d).indexOf(text));
    }

    @Test
    public void pickersChangeTheScreenAndBackSavesIt() {
        Settings s = open(KARACHI);
        Dialog d = pick(s, R.id.selectCityLayout);
        assertEquals(View.VISIBLE, d.findViewById(R.id.searchEt).getVisibility());
        assertEquals(List.of("Faisalabad", "Islamabad", "Karachi", "Lahore", "Multan", "Peshawar", "Quetta",
                "Rawalpindi"), rows(d));

        d = pick(s, R.id.selectCountryLayout);
        assertEquals(10, rows(d).size());
        EditText search = d.findViewById(R.id.searchEt);
        // A search with no match leaves one "No Country Found" row; tapping it keeps the dialog
        // open.
        search.setText("xyz");
        tap(d, "No Country Found");
        assertTrue(d.isShowing());
        // "IND" matches by prefix regardless of case, so both India and Indonesia stay.
        search.setText("IND");
        assertEquals(List.of("India", "Indonesia"), rows(d));
        tap(d, "India");
        assertFalse(d.isShowing());
        // Picking a country replaces the shown city with one of that country's own, New Delhi for
        // India.
        assertEquals("New Delhi", ((TextView) s.findViewById(R.id.cityTextView)).getText().toString());

        tap(pick(s, R.id.selectCityLayout), "Mumbai");
        tap(pick(s, R.id.selectImamLayout), "Hanfi");
        tap(pick(s, R.id.selectCalMethodLayout), Settings.calMethods[0]);

        s.onBackPressed();
        // Mumbai's coordinates, fifth value and "+5.5" come from its city list. "Hanfi" is stored
        // as the picker spells it, and 0 is the index of calMethods[0].
        assertEquals("India,Mumbai,19.0760,72.8777,-79.93,Hanfi,+5.5,0",
                new StoreDataV(s).getTextData("text"));
        assertTrue(s.isFinishing());
    }

    @Test
    public void searchMatchesPrefixesIgnoringCase() {
        Settings s = open(KARACHI);
        String[] names = {"Pakistan", "Saudi Arabia", "pakpattan"};
        // Matching is by prefix and ignores case: "pakpattan" matches "PAK" and "stan" matches
        // nothing. A query longer than the name also fails, and an empty query returns every name.
        assertArrayEquals(new String[]{"Pakistan", "pakpattan"}, s.applySearch(names, "PAK"));
        assertArrayEquals(new String[]{"No Country Found"}, s.applySearch(names, "stan"));
        assertArrayEquals(new String[]{"No Country Found"}, s.applySearch(names, "Pakistani"));
        assertArrayEquals(names, s.applySearch(names, ""));
    }

    @Test
    public void daylightDialogStoresTheShiftUpTo120Minutes() {
        Settings s = open(KARACHI);
        StoreDataV store = new StoreDataV(s);
        s.findViewById(R.id.dayNightLayout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        CheckBox box = d.findViewById(R.id.dnCheckBox);
        EditText minutes = d.findViewById(R.id.dnEditView);
        box.setChecked(true);
        // 150 exceeds the 120 limit. The toast shows, the field is cleared, nothing is stored and
        // the dialog stays open.
        minutes.setText("150");
        d.findViewById(R.id.savebt).performClick();
        assertEquals("Maximum Value show be 120", ShadowToast.getTextOfLatestToast());
        assertEquals("", minutes.getText().toString());
        assertEquals("", store.getTextData("dn"));
        assertTrue(d.isShowing());

        minutes.setText("120");
        d.findViewById(R.id.savebt).performClick();
        // 120 itself is accepted, saved as "checked,minutes", and the dialog closes.
        assertEquals("true,120", store.getTextData("dn"));
        assertFalse(d.isShowing());

        s.findViewById(R.id.dayNightLayout).performClick();
        d = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) d.findViewById(R.id.dnCheckBox)).isChecked());
        assertEquals("120", ((EditText) d.findViewById(R.id.dnEditView)).getText().toString());
        ((CheckBox) d.findViewById(R.id.dnCheckBox)).setChecked(false);
        d.findViewById(R.id.savebt).performClick();
        // Unchecking stores 0 minutes even though the field still held 120.
        assertEquals("false,0", store.getTextData("dn"));
    }

    /** Opens the adhan tone dialog, taps the given tones and SAVE; returns the stored tone. */
    private static int tone(Settings s, int... taps) {
        s.findViewById(R.id.alarmLayout).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(11, d.getListView().getCount());
        for (int t : taps) {
            shadowOf(d).clickOnItem(t);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        return s.getSharedPreferences("sharePref", Context.MODE_PRIVATE).getInt("Tone", -1);
    }

    @Test
    public void adhanToneIsSaved() {
        assertEquals(3, tone(open(KARACHI), 3));
    }

    @Test
    public void savingTheToneDialogUnchangedKeepsTheStoredTone() {
        Settings s = open(KARACHI);
        // commit writes synchronously, so the dialog opened next already sees tone 4 and
        // preselects it. Saving with no taps must keep 4.
        s.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit().putInt("Tone", 4).commit();
        s.findViewById(R.id.alarmLayout).performClick();
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
        assertEquals(4, tone(s));
    }

    /** Taps auto location with the permission granted and the address there or none. */
    private static void locate(Settings s, String country, String city) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.getDefault());
        address.setCountryName(country);
        address.setLocality(city);
        Place.found = country == null ? List.of() : List.of(address);
        s.findViewById(R.id.autoLocationLayout).performClick();
        // Runs the posted location task and geocoding callbacks, so the stored record is ready for
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The geocoder's answer: ShadowGeocoder's is per instance, and the app's Geocoder is made in a callback. */
    @Implements(Geocoder.class)
    public static class Place {
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return found;
        }
    }

    /** Google Play services' last fix: Robolectric has no Google Play services. */
    @Implements(FusedLocationProviderClient.class)
    public static class LastFix {
        @Implementation
        protected Task<Location> getLastLocation() {
            // The coordinates are left at zero; Place ignores them anyway.
            return Tasks.forResult(new Location("fused"));
        }
    }

    @Test
    @Config(shadows = {Place.class, LastFix.class})
    public void autoLocationStoresTheListedCity() {
        Settings s = open(KARACHI);
        locate(s, "Pakistan", "Lahore");
        // Lahore's row values come from the city list, while imam Shafi and method 2 stay from the
        // earlier record.
        assertEquals("Pakistan,Lahore,31.5204,74.3587,260.37,Shafi,+5,2", new StoreDataV(s).getTextData("text"));
        assertEquals("Lahore", ((TextView) s.findViewById(R.id.cityTextView)).getText().toString());

        // A country with no city list leaves the stored record unchanged and shows the
        // manual-setting toast.
        locate(s, "Atlantis", "Poseidonia");
        assertEquals("Kindly Go for set manually", ShadowToast.getTextOfLatestToast());
        assertEquals("Pakistan,Lahore,31.5204,74.3587,260.37,Shafi,+5,2", new StoreDataV(s).getTextData("text"));
    }

    /** A tone tapped after the last preview has ended plays too, with the player's states kept as on a device. */
    @Test
    public void toneDialogPreviewsAgainAfterAPreviewEnds() {
        // Gives every tone a one-second length so the first preview ends within the two-second
        // idle below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Settings s = open(KARACHI);
        // Settings.media is static. EMULATE makes calls in a wrong player state act as on a device
        // instead of throwing, so the second preview has to follow the real state order.
        shadowOf(Settings.media).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        s.findViewById(R.id.alarmLayout).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(3);
        assertTrue(Settings.media.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(Settings.media.isPlaying());
        shadowOf(d).clickOnItem(5);
        assertTrue(Settings.media.isPlaying());
    }

    /** With no stored city the screen shows Saudi Arabia with one of its cities, and the picker lists them. */
    @Test
    public void withNothingStoredTheCityPickerListsTheShownCountrysCities() {
        // An empty record makes the screen fall back to Saudi Arabia and one of its cities.
        Settings s = open("");
        String city = ((TextView) s.findViewById(R.id.cityTextView)).getText().toString();
        assertTrue(city, rows(pick(s, R.id.selectCityLayout)).contains(city));
    }
}
