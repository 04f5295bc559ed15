/*
 * Tests the adhan screen and the silent screen under Robolectric, using Mecca prayer-time helpers
 * shared from PrayerTimeActivityTest. The adhan screen plays the stored tone and posts a
 * notification. Stop re-arms the same prayer for the next day and, when enabled, arms silent and
 * normal alarms after it. Snooze re-arms it five minutes on and ends the screen's timer. The
 * silent screen sets the ringer by its id extra.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import static com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.PrayerTimeActivityTest.alarm;
import static com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.PrayerTimeActivityTest.app;
import static com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.PrayerTimeActivityTest.at;
import static com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.PrayerTimeActivityTest.extras;
import static com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.PrayerTimeActivityTest.meccaBefore;
import static com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.PrayerTimeActivityTest.meccaTimes;
import static com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.PrayerTimeActivityTest.mins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.TimerTask;

/** The adhan screen that a prayer alarm opens, and the screen that the auto-silent alarms open. */
@RunWith(RobolectricTestRunner.class)
public class AlarmScreensTest {

    /**
     * The default time zone is captured here and restored after each test, so a test that changes
     * it does not affect later ones.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void playableAssets() {
        // Each asset lies at its own offset in the app's package, which names it for the player.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // A three-minute length keeps each player in STARTED for the whole test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // Clears the file descriptor transform so other tests get the default data sources.
        DataSource.reset();
    }

    /** The screen as Asr's alarm (PrayerTimeActivity.setAlarm) opens it in Mecca. */
    private static ActivityController<NotificationAlarmActivity> asrAdhan() {
        // "AlramId" is the key as the screen reads it. These extras are the ones the re-armed
        // alarms must carry.
        Intent i = new Intent(app(), NotificationAlarmActivity.class).putExtra("AlramId", "3").putExtra("name", "Asar")
                .putExtra("lati", "21.4225").putExtra("longi", "39.8262").putExtra("timeZone", "+3").putExtra("firka", "Shafi");
        return Robolectric.buildActivity(NotificationAlarmActivity.class, i).setup();
    }

    @Test
    public void adhanPlaysTheChosenToneAndStopArmsTomorrowAndAutoSilent() throws Exception {
        ArrayList<String> today = meccaBefore(3, 0);
        app().getSharedPreferences("sharePref", 0).edit().putInt("Tone", 2).commit();
        // Enabled, going silent 5 minutes and back to normal 20 minutes after Asr.
        new StoreDataV(app()).saveTextData("autoSilent3", "true,5,20");
        NotificationAlarmActivity a = asrAdhan().get();

        assertEquals("It's Asar Time", a.name.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.media).getState());
        // Tone 2 must play adhan2.mp3. Building the expected source through the same transform
        // names the asset by its offset, just as the player's source is named.
        try (AssetFileDescriptor tone = app().getAssets().openFd("adhan2.mp3")) {
            assertEquals(DataSource.toDataSource(tone.getFileDescriptor(), tone.getStartOffset(), tone.getLength()),
                    shadowOf(a.media).getDataSource());
        }
        Notification n = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("It's Asar Time", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        a.stopImage.performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(a.media).getState());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ScheduledAlarm next = alarm(3);
        // Tomorrow's Asr is one day (86,400,000 ms) on, within 999 ms.
        assertEquals(at(mins(meccaTimes(tomorrow).get(3))) + 86400000L, next.triggerAtTime, 999);
        assertEquals(".uifile.NotificationAlarmActivity 3 Asar 21.4225 39.8262 +3 Shafi", extras(next));
        // Silent 5 and normal 20 minutes after this Asr (worked out from tomorrow's, within a minute).
        int asr = mins(today.get(3));
        // Request codes 203 and 103 are 200 and 100 plus the prayer id 3. Their "200" and "100" id
        // extras are what make SilentActivity choose vibrate or normal.
        assertEquals(at(asr + 5), alarm(203).triggerAtTime, 90000);
        assertEquals(at(asr + 20), alarm(103).triggerAtTime, 90000);
        assertEquals("200", shadowOf(alarm(203).operation).getSavedIntent().getStringExtra("id"));
        assertEquals("100", shadowOf(alarm(103).operation).getSavedIntent().getStringExtra("id"));
    }

    @Test
    public void snoozeRingsTheSamePrayerFiveMinutesOnAndEndsTheBlinking() {
        ArrayList<String> today = meccaBefore(3, 0);
        ActivityController<NotificationAlarmActivity> c = asrAdhan();
        NotificationAlarmActivity a = c.get();
        a.snoozImage.performClick();
        ScheduledAlarm snooze = alarm(3);
        // Snooze re-arms alarm id 3 at today's Asr plus 5 minutes, with the same extras.
        assertEquals(at(mins(today.get(3)) + 5), snooze.triggerAtTime, 999);
        assertEquals(".uifile.NotificationAlarmActivity 3 Asar 21.4225 39.8262 +3 Shafi", extras(snooze));
        c.pause().stop().destroy();
        // A cancelled java.util.Timer throws IllegalStateException on schedule, which shows that
        // destroy cancelled the blinking timer.
        assertThrows(IllegalStateException.class, () -> a.timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    public void silentScreenSetsVibrateThenNormal() {
        AudioManager audio = app().getSystemService(AudioManager.class);
        // Id "200" sets vibrate, and the "silent" extra becomes the shown text.
        Intent silent = new Intent(app(), SilentActivity.class).putExtra("id", "200").putExtra("silent", "Going silent");
        SilentActivity s = Robolectric.buildActivity(SilentActivity.class, silent).setup().get();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals("Going silent", ((TextView) s.findViewById(R.id.text)).getText().toString());

        // The same intent, changed to id "100", sets the ringer back to normal.
        Robolectric.buildActivity(SilentActivity.class, silent.putExtra("id", "100")).setup();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }
}
