/*
 * Drives the prayer times screen and each prayer's settings dialogs against a Mecca record, with
 * the local clock steered by `clockAt`. Expected times come from PrayTimeM itself, so the tests
 * check display, countdown and alarm timing rather than the astronomy. Alarms are found in
 * Robolectric's AlarmManager shadow by request code, and their intents are flattened by `extras`.
 * Every test that changes the default zone relies on `restoreZone` running afterwards.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.PrayTimeM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The prayer times screen and a prayer's settings dialog. The app reads the real clock, so the
 * tests set it through the default time zone: clockAt makes the local time read a chosen minute
 * of one fixed day (the UTC date when the class loaded).
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimeActivityTest {

    /**
     * TODAY is computed once, when the class loads, by truncating the epoch millis to a whole
     * multiple of DAY. Every test therefore steers toward the same date.
     */
    private static final long DAY = 86400000L, TODAY = System.currentTimeMillis() / DAY * DAY;
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void clockAt(int minuteOfDay) {
        // The zone offset is the gap between the wanted instant and now. For example, at 10:00
        // UTC, a target of 13:50 (830) gives an offset of +230 minutes. The clock keeps running
        // afterwards, so the pinned minute only holds at the moment of the call.
        long offset = TODAY + minuteOfDay * 60000L - System.currentTimeMillis();
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
    }

    /** Today's six times in Mecca, as PrayTimeM gives them for MWL and Shafi. */
    static ArrayList<String> meccaTimes(Calendar day) {
        ArrayList<String> t = new PrayTimeM().getDatePrayerTimes(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE), 21.4225, 39.8262, 3);
        // Drops the entry at index 5, leaving six times in the order of the screen's rows: Fajr,
        // sunrise, Dhuhr, Asr, Maghrib, Isha.
        t.remove(5);
        return t;
    }

    /** Stores Mecca, sets the clock the given minutes before that prayer and returns the times. */
    static ArrayList<String> meccaBefore(int prayer, int minutes) {
        new StoreDataV(app()).saveTextData("text", "Saudi Arabia,Mecca,21.4225,39.8262,-72.67,Shafi,+3,2");
        // The zone is set to midnight first so `Calendar.getInstance()` reads TODAY's date. Then
        // it is moved to the chosen minute. With `meccaBefore(3, 80)` and Asr at 15:20 (920), the
        // clock reads 14:00.
        clockAt(0);
        ArrayList<String> t = meccaTimes(Calendar.getInstance());
        clockAt(mins(t.get(prayer)) - minutes);
        return t;
    }

    static int mins(String hhmm) {
        String[] s = hhmm.split(":");
        // Turns "HH:mm" into minutes of the day: "15:20" gives 920.
        return Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1]);
    }

    /** Epoch millis of that minute today on the local clock. */
    static long at(int minuteOfDay) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, minuteOfDay);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static ScheduledAlarm alarm(int requestCode) {
        // Matches on the PendingIntent's request code; a missing alarm fails the test with the
        // code in the message.
        for (ScheduledAlarm a : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == requestCode) {
                return a;
            }
        }
        throw new AssertionError("no alarm " + requestCode);
    }

    static String extras(ScheduledAlarm a) {
        Intent i = shadowOf(a.operation).getSavedIntent();
        // Joins the target's short class name and the extras in a fixed order, so one string
        // compares the whole payload. "AlramId" is the key exactly as the app uses it.
        return i.getComponent().getShortClassName() + " " + i.getStringExtra("AlramId") + " " + i.getStringExtra("name")
                + " " + i.getStringExtra("lati") + " " + i.getStringExtra("longi") + " " + i.getStringExtra("timeZone")
                + " " + i.getStringExtra("firka");
    }

    private static String shown(int minuteOfDay) {
        int h = minuteOfDay / 60;
        // Converts to the screen's 12-hour text. The expression (h + 11) % 12 + 1 maps hour 0 to
        // 12 and hour 15 to 3, so 920 gives "03:20 PM".
        return String.format("%02d:%02d %s", (h + 11) % 12 + 1, minuteOfDay % 60, h < 12 ? "AM" : "PM");
    }

    private static Dialog openAsr(PrayerTimeActivity a, int item) {
        // A tap on the Asr row opens a menu dialog, and tapping `item` there opens a second
        // dialog; the latest one is returned.
        a.asarLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog d, int id, int times) {
        for (int i = 0; i < times; i++) {
            d.findViewById(id).performClick();
        }
    }

    @Test
    public void showsTodaysTimesCountdownAndTogglesAnAlarm() {
        ArrayList<String> t = meccaBefore(3, 80);
        PrayerTimeActivity a = Robolectric.buildActivity(PrayerTimeActivity.class).setup().get();

        TextView[] times = {a.fajarTime, a.ishraTime, a.zuharTime, a.asarTime, a.margibTime, a.ishaTime};
        View[] rows = {a.fajarLayout, a.sunRiseLayout, a.zuharLayout, a.asarLayout, a.magribLayout, a.ishaLayout};
        for (int i = 0; i < 6; i++) {
            assertEquals(shown(mins(t.get(i))), times[i].getText().toString());
            // Only the next prayer's row, Asr, has a background, and the next assertion checks it
            // is the selected drawable.
            assertEquals(i == 3, rows[i].getBackground() != null);
        }
        assertEquals(R.drawable.bg_selected_main, shadowOf(a.asarLayout.getBackground()).getCreatedFromResId());
        // 80 minutes before Asr shows as 1 hour and 20 minutes.
        assertEquals("Asar After 1 hour & 20 mins", a.diffText.getText().toString());
        assertTrue(a.timeText.getText().toString(),
                a.timeText.getText().toString().matches(new SimpleDateFormat("hh:mm").format(new Date()) + ":\\d\\d (AM|PM)"));

        a.asarAudio.performClick();
        ScheduledAlarm alarm = alarm(3);
        // The 59999 ms tolerance allows for the alarm keeping whatever seconds the clock had.
        assertEquals(at(mins(t.get(3))), alarm.triggerAtTime, 59999); // keeps the clock's seconds
        assertEquals(".uifile.NotificationAlarmActivity 3 Asar 21.4225 39.8262 +3 Shafi", extras(alarm));
        // A second tap on the same icon cancels the Asr alarm, leaving none scheduled.
        a.asarAudio.performClick();
        assertTrue(shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void adhanDelayMovesTheAlarmAndAdjustMovesTheShownTime() {
        ArrayList<String> t = meccaBefore(3, 80);
        // Stored before setup so the screen reads these audio flags when it opens.
        new StoreDataV(app()).saveTextData("audio", "false,false,true,false,false");
        PrayerTimeActivity a = Robolectric.buildActivity(PrayerTimeActivity.class).setup().get();
        int asr = mins(t.get(3));

        Dialog delay = openAsr(a, R.id.adhanDelay);
        // Five taps on plus and two on minus leave 3. OK stores "3,3" (prayer index, minutes)
        // under "Ad3" and reschedules the single Asr alarm for 3 minutes later.
        tap(delay, R.id.btn_pos, 5);
        tap(delay, R.id.btn_nag, 2);
        tap(delay, R.id.okButton, 1);
        assertEquals("3,3", new StoreDataV(app()).getTextData("Ad3"));
        assertEquals(1, shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        assertEquals(at(asr + 3), alarm(3).triggerAtTime);
        assertEquals(".uifile.NotificationAlarmActivity 3 Asar 21.4225 39.8262 +3 Shafi", extras(alarm(3)));

        Dialog adjust = openAsr(a, R.id.adjustTime);
        // Two minus taps give -2, stored as "3,-2" under "At3". Only after the main looper has run
        // for a second does the shown Asr time move 2 minutes earlier.
        tap(adjust, R.id.btn_nag, 2);
        tap(adjust, R.id.okButton, 1);
        assertEquals("3,-2", new StoreDataV(app()).getTextData("At3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown(asr - 2), a.asarTime.getText().toString());
    }

    @Test
    public void autoSilentChecksItsEntriesThenSchedulesSilentAndNormal() {
        ArrayList<String> t = meccaBefore(3, 80);
        PrayerTimeActivity a = Robolectric.buildActivity(PrayerTimeActivity.class).setup().get();
        Dialog d = openAsr(a, R.id.autoSilence);
        TextView before = d.findViewById(R.id.silentEt1), after = d.findViewById(R.id.silentEt2);

        // Saving before anything is filled in is rejected with a toast.
        tap(d, R.id.slientSavebt, 1);
        assertEquals("Minimum Value should be 1", ShadowToast.getTextOfLatestToast());
        ((CheckBox) d.findViewById(R.id.silentCk)).setChecked(true);
        before.setText("20");
        after.setText("10");
        tap(d, R.id.slientSavebt, 1);
        // A before value larger than the after value is rejected, and nothing is stored, so the
        // key reads back empty.
        assertEquals("Before Silent Time must me less than after Silent Time", ShadowToast.getTextOfLatestToast());
        assertEquals("", new StoreDataV(app()).getTextData("autoSilent3"));

        before.setText("10");
        after.setText("45");
        tap(d, R.id.slientSavebt, 1);
        // The after value 45 is saved and used as 30.
        assertEquals("true,10,30", new StoreDataV(app()).getTextData("autoSilent3"));
        int asr = mins(t.get(3));
        // Each prayer gets two alarms, with request codes 200 + index and 100 + index. For Asr,
        // 203 fires at Asr + 10 and carries id "200", and 103 fires at Asr + 30 and carries id
        // "100".
        assertEquals(at(asr + 10), alarm(203).triggerAtTime);
        assertEquals(at(asr + 30), alarm(103).triggerAtTime);
        assertEquals("200", shadowOf(alarm(203).operation).getSavedIntent().getStringExtra("id"));
        assertEquals("100", shadowOf(alarm(103).operation).getSavedIntent().getStringExtra("id"));
        assertEquals(SilentActivity.class.getName(),
                shadowOf(alarm(103).operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void countdownRunsToTheNextPrayerOrTomorrowsFajr() {
        ArrayList<String> day = new ArrayList<>(Arrays.asList("04:30", "05:50", "12:10", "15:20", "18:05", "19:30"));
        clockAt(13 * 60 + 50);
        // getTimeDiff returns "hours:minutes:index of the next prayer". At 13:50 the next prayer
        // is Asr at 15:20, 90 minutes away, so it returns "1:30:3". Once Asr has passed at 15:30,
        // Maghrib at 18:05 is 155 minutes away, giving "2:35:4". After Isha at 20:40, tomorrow's
        // Fajr is 1440 - 1240 + 270 = 470 minutes away, giving "7:50:0".
        assertEquals("1:30:3", PrayerTimeActivity.getTimeDiff(day, 0, 0, ""));
        clockAt(15 * 60 + 20); // at Asr: no borrow
        assertEquals("0:0:3", PrayerTimeActivity.getTimeDiff(day, 0, 0, ""));
        clockAt(15 * 60 + 30); // Asr passed earlier in this hour
        assertEquals("2:35:4", PrayerTimeActivity.getTimeDiff(day, 0, 0, ""));
        clockAt(20 * 60 + 40); // after Isha
        assertEquals("7:50:0", PrayerTimeActivity.getTimeDiff(day, 0, 0, ""));

        // London in December: Isha before 18:00, so the evening from then on waits for Fajr too.
        ArrayList<String> winter = new ArrayList<>(Arrays.asList("06:00", "08:04", "11:59", "13:38", "15:54", "17:51"));
        clockAt(17 * 60 + 55);
        // At 17:55, after a 17:51 Isha, Fajr at 06:00 is 1440 - 1075 + 360 = 725 minutes away,
        // giving "12:5:0". At 18:20 it is 700 minutes away, giving "11:40:0".
        assertEquals("12:5:0", PrayerTimeActivity.getTimeDiff(winter, 0, 0, ""));
        clockAt(18 * 60 + 20);
        assertEquals("11:40:0", PrayerTimeActivity.getTimeDiff(winter, 0, 0, ""));
    }

    /** No city stored gives Afif; a city chosen meanwhile shows on return; the clock ends with the screen. */
    @Test
    public void startsWithAfifTakesTheNewCityOnReturnAndStopsTheClockAtDestroy() {
        // Noon is set before `day` is read, so both the screen and the expected times use the same
        // date.
        clockAt(12 * 60);
        Calendar day = Calendar.getInstance();
        ActivityController<PrayerTimeActivity> c = Robolectric.buildActivity(PrayerTimeActivity.class).setup();
        PrayerTimeActivity a = c.get();
        // With no record stored, the screen falls back to Afif, and the expected Fajr below uses
        // Afif's coordinates.
        assertEquals("Afif, Saudi Arabia", a.countryText.getText().toString());
        String afifFajr = new PrayTimeM().getDatePrayerTimes(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DATE), 23.9065, 42.9172, 3).get(0);
        assertEquals(shown(mins(afifFajr)), a.fajarTime.getText().toString());

        new StoreDataV(app()).saveTextData("text", "Saudi Arabia,Mecca,21.4225,39.8262,-72.67,Shafi,+3,2");
        // The record is saved while the screen exists. Going through stop and restart on the same
        // instance has to pick it up, since `a` is not rebuilt.
        c.pause().stop().restart().start().resume();
        assertEquals(shown(mins(meccaTimes(day).get(0))), a.fajarTime.getText().toString());
        assertTrue(PrayerTimeActivity.country.contains("Saudi Arabia"));

        c.pause().stop().destroy();
        // After destroy the text is cleared by hand. It stays empty through two seconds of the
        // looper, so the periodic update no longer writes to it.
        a.diffText.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", a.diffText.getText().toString());
    }

    @Test
    public void addMinCarriesAndBorrowsAnHour() {
        // Minutes carry into the hour without zero padding: 5:50 plus 15 gives "6:5", and 5:10
        // minus 15 borrows an hour to give "4:55".
        assertEquals("6:5", PrayerTimeActivity.addMin(15, "5:50"));
        assertEquals("4:55", PrayerTimeActivity.addMin(-15, "5:10"));
    }

    /** Auto silent saved for Dhuhr and then Asr keeps both prayers' silent and normal alarms. */
    @Test
    public void autoSilentForTwoPrayersKeepsBothPairs() {
        meccaBefore(3, 80);
        PrayerTimeActivity a = Robolectric.buildActivity(PrayerTimeActivity.class).setup().get();
        for (View row : new View[]{a.zuharLayout, a.asarLayout}) {
            row.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.autoSilence).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((CheckBox) d.findViewById(R.id.silentCk)).setChecked(true);
            ((TextView) d.findViewById(R.id.silentEt1)).setText("5");
            ((TextView) d.findViewById(R.id.silentEt2)).setText("20");
            tap(d, R.id.slientSavebt, 1);
        }
        // Two alarms per prayer: Dhuhr's pair must survive Asr's save.
        assertEquals(4, shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }
}
