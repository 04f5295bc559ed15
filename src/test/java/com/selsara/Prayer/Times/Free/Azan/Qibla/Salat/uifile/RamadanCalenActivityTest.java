/*
 * Checks the Ramadan calendar for a stored Karachi record. The list's rows 1 to 30 must show
 * consecutive dates from 1 Ramadan with that day's Fajr and Maghrib from PrayTimeM. `firstDay`
 * finds the start date through HijriM, and `assertDays` walks a Calendar forward row by row. The
 * second test moves the start through the settings dialog, whose day value is clamped, saved in
 * DBaseFile and applied to the list.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.HijriM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.PrayTimeM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RamadanCalenActivityTest {

    @Before
    public void storeKarachi() {
        // Runs before each test; the coordinates and the zone 5 here match the values `assertDays`
        // passes to PrayTimeM.
        new StoreDataV(RuntimeEnvironment.getApplication())
                .saveTextData("text", "Pakistan,Karachi,24.8607,67.0011,267.74,Shafi,+5,2");
    }

    /** 1 Ramadan of the Hijri year in which this Gregorian year begins, moved by days. */
    private static Calendar firstDay(int days) {
        HijriM hijri = new HijriM();
        Calendar day = Calendar.getInstance();
        // `chrToIsl` of 1 January gives the Hijri year at index 0. `islToChr` of that year's month
        // 9, day 1 returns year, 1-based month and day, hence the - 1 for Calendar's 0-based
        // month.
        int[] ramadan = hijri.islToChr(hijri.chrToIsl(day.get(Calendar.YEAR), 1, 1, 0)[0], 9, 1, 0);
        day.set(ramadan[0], ramadan[1] - 1, ramadan[2]);
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    private static String twelveHour(String time) {
        // Turns "HH:mm" into the list's form, for example "05:12" into "05:12 AM", with the US
        // locale fixing the AM/PM text.
        return LocalTime.parse(time).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
    }

    /** Rows 1 to 30 show thirty days from the given first day with that day's Fajr and Sunset. */
    private static void assertDays(ListView list, Calendar day) {
        ListAdapter adapter = list.getAdapter();
        // 31 rows, and row 0 is not checked here; rows 1 to 30 are the days.
        assertEquals(31, adapter.getCount());
        for (int i = 1; i <= 30; i++) {
            View row = adapter.getView(i, null, list);
            List<String> times = new PrayTimeM().getDatePrayerTimes(day.get(Calendar.YEAR),
                    day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 24.8607, 67.0011, 5);
            assertEquals("" + i, TextScreensTest.text(row, R.id.day));
            assertEquals(new SimpleDateFormat("E dd MMM, yyyy").format(day.getTime()),
                    TextScreensTest.text(row, R.id.date));
            assertEquals(twelveHour(times.get(0)), TextScreensTest.text(row, R.id.seheriTime));
            assertEquals(twelveHour(times.get(4)), TextScreensTest.text(row, R.id.aftariTime));
            // Advances the caller's Calendar in place, so `day` ends 30 days past where it
            // started.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Test
    public void showsThirtyDaysOfSehriAndIftariFromFirstRamadan() {
        RamadanCalenActivity activity = Robolectric.buildActivity(RamadanCalenActivity.class).setup().get();
        assertDays(activity.ramadanCalenderList, firstDay(0));
    }

    private static Dialog openAdjustment(RamadanCalenActivity activity) {
        activity.findViewById(R.id.ivRamadanCalenderSettings).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id, int times) {
        for (int i = 0; i < times; i++) {
            dialog.findViewById(id).performClick();
        }
    }

    private static String shown(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dayText)).getText().toString();
    }

    @Test
    public void dayAdjustmentIsBoundedSavedAndMovesTheDates() {
        RamadanCalenActivity activity = Robolectric.buildActivity(RamadanCalenActivity.class).setup().get();
        Dialog dialog = openAdjustment(activity);
        assertEquals("0", shown(dialog));
        // Four taps on minus from 0 stop at -3, and seven taps on plus stop at 3, so the value is
        // clamped to the range -3 to 3.
        tap(dialog, R.id.minBtn, 4);
        assertEquals("-3", shown(dialog));
        tap(dialog, R.id.plusBtn, 7);
        assertEquals("3", shown(dialog));
        tap(dialog, R.id.minBtn, 1);
        // One minus leaves 2. OK closes the dialog, stores 2 under ramadanDayAdjKey, and shifts
        // every listed date two days later.
        tap(dialog, R.id.okBtn, 1);
        assertFalse(dialog.isShowing());
        assertEquals(2, new DBaseFile(activity).getIntData(DBaseFile.ramadanDayAdjKey, 0));
        assertDays(activity.ramadanCalenderList, firstDay(2));
    }

}
