/*
 * Tests PrayTimeM.getDatePrayerTimes. It returns seven "HH:mm" strings for Fajr, sunrise, Dhuhr,
 * Asr, sunset, Maghrib and Isha, where sunset and Maghrib are equal. Settings on the instance
 * carry over into every later call: method, Asr juristic, per-time tune offsets and time format.
 * Times are compared in minutes with a tolerance that wraps at midnight.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class PrayTimeMTest {

    /**
     * Fajr, sunrise, Dhuhr, Asr, Maghrib, Isha for the method's own angles, as PyEphem and astropy
     * both give them (they agree to the minute); Karachi with Hanafi Asr, as used there.
     */
    @Test
    public void eachMethodGivesTheReferenceTimes() {
        // Each row is method, juristic, year, month, day, latitude, longitude, time zone hours and
        // the expected six times. Zone values must be double literals such as 0.0, because the
        // (Double) cast would fail on an Integer.
        Object[][] cases = {
                {PrayTimeM.MWL, PrayTimeM.Shafii, 2024, 1, 15, 51.5074, -0.1278, 0.0, // London
                        "05:59 08:00 12:10 14:01 16:20 18:14"},
                {PrayTimeM.ISNA, PrayTimeM.Shafii, 2024, 4, 15, 40.7128, -74.0060, -4.0, // New York
                        "04:56 06:16 12:56 16:40 19:36 20:56"},
                {PrayTimeM.Egypt, PrayTimeM.Shafii, 2024, 12, 15, 30.0444, 31.2357, 2.0, // Cairo
                        "05:11 06:44 11:50 14:39 16:57 18:20"},
                {PrayTimeM.Makkah, PrayTimeM.Shafii, 2024, 7, 15, 21.4225, 39.8262, 3.0, // Makkah
                        "04:21 05:47 12:27 15:41 19:06 20:36"},
                {PrayTimeM.Karachi, PrayTimeM.Hanafi, 2024, 1, 15, 24.8607, 67.0011, 5.0, // Karachi
                        "05:58 07:19 12:41 16:28 18:04 19:24"}};
        for (Object[] c : cases) {
            PrayTimeM m = new PrayTimeM();
            m.setCalcMethod((Integer) c[0]);
            m.setAsrJuristic((Integer) c[1]);
            List<String> t = m.getDatePrayerTimes((Integer) c[2], (Integer) c[3], (Integer) c[4],
                    (Double) c[5], (Double) c[6], (Double) c[7]);
            assertEquals(7, t.size());
            assertEquals("sunset is Maghrib", t.get(4), t.get(5));
            String[] expected = ((String) c[8]).split(" ");
            // Maps the six expected times onto the seven results, skipping sunset at index 4.
            int[] index = {0, 1, 2, 3, 5, 6};
            for (int i = 0; i < 6; i++) {
                assertNear(c[8] + " #" + i, minutes(expected[i]), minutes(t.get(index[i])), 2);
            }
        }
    }

    @Test
    public void hanafiMovesOnlyAsrAboutAnHourLater() {
        List<String> shafii = karachi(PrayTimeM.Shafii);
        List<String> hanafi = karachi(PrayTimeM.Hanafi);
        assertNear("Shafii Asr", minutes("15:43"), minutes(shafii.get(3)), 2);
        int later = minutes(hanafi.get(3)) - minutes(shafii.get(3));
        assertTrue("Hanafi Asr " + later + " min later", later >= 40 && later <= 80);
        // With Asr removed from both lists, the remaining times must be identical, so the juristic
        // choice changes nothing else.
        shafii.remove(3);
        hanafi.remove(3);
        assertEquals(shafii, hanafi);
    }

    @Test
    public void tuneAddsEachTimesMinutesAndTime12Formats() {
        List<String> plain = karachi(PrayTimeM.Shafii);
        PrayTimeM m = new PrayTimeM();
        m.setCalcMethod(PrayTimeM.Karachi);
        int[] offsets = {1, -2, 3, 0, 5, 6, -7};
        // Offsets are minutes added to the time at the same index, in output order.
        m.tune(offsets);
        List<String> tuned = m.getDatePrayerTimes(2024, 1, 15, 24.8607, 67.0011, 5);
        for (int i = 0; i < 7; i++) {
            assertEquals("time " + i, minutes(plain.get(i)) + offsets[i], minutes(tuned.get(i)));
        }

        // Tune state persists on the instance, so it is reset to zeros before the 12-hour checks.
        m.tune(new int[7]);
        m.setTimeFormat(PrayTimeM.Time12);
        List<String> twelve = m.getDatePrayerTimes(2024, 1, 15, 24.8607, 67.0011, 5);
        assertEquals("5:58 am", twelve.get(0));
        assertEquals("12:41 pm", twelve.get(2));
        assertEquals("6:04 pm", twelve.get(5));
        // past midnight and at noon
        m.tune(new int[]{0, 0, -41, 0, 0, 0, 4 * 60 + 36});
        twelve = m.getDatePrayerTimes(2024, 1, 15, 24.8607, 67.0011, 5);
        assertEquals("12:00 pm", twelve.get(2));
        assertEquals("12:00 am", twelve.get(6));
    }

    /**
     * Stockholm at midsummer: the sun never reaches 18 or 17 degrees below the horizon, so Fajr and
     * Isha are 18/60 and 17/60 of the night (sunset to sunrise) from its ends; Umm al-Qura's Isha
     * stays 90 minutes after Maghrib.
     */
    @Test
    public void highLatitudesTakeAPortionOfTheNight() {
        // Uses the instance's default settings, whose twilight angles the comment above assumes.
        PrayTimeM m = new PrayTimeM();
        List<String> t = m.getDatePrayerTimes(2024, 6, 21, 59.3293, 18.0686, 2);
        int sunrise = minutes(t.get(1));
        int sunset = minutes(t.get(4));
        // The night crosses midnight, so sunrise gains 1440. For example, sunset at 22:00 (1320)
        // and sunrise at 03:30 (210) give 210 + 1440 − 1320 = 330 minutes.
        int night = sunrise + 1440 - sunset;
        assertTrue("short night " + night, night > 300 && night < 350);
        // Integer arithmetic as in the check itself: a 330-minute night puts Fajr 330×18/60 = 99
        // minutes before sunrise.
        assertNear("Fajr", sunrise - night * 18 / 60, minutes(t.get(0)), 1);
        assertNear("Isha", sunset + night * 17 / 60, minutes(t.get(6)), 1);

        m.setCalcMethod(PrayTimeM.Makkah);
        t = m.getDatePrayerTimes(2024, 6, 21, 59.3293, 18.0686, 2);
        assertEquals(minutes(t.get(5)) + 90, minutes(t.get(6)));
    }

    private static List<String> karachi(int juristic) {
        PrayTimeM m = new PrayTimeM();
        m.setCalcMethod(PrayTimeM.Karachi);
        m.setAsrJuristic(juristic);
        return m.getDatePrayerTimes(2024, 1, 15, 24.8607, 67.0011, 5);
    }

    /**
     * Parses only "H:mm" or "HH:mm", so it cannot read 12-hour strings with am or pm.
     */
    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static void assertNear(String what, int expected, int actual, int tolerance) {
        // Wraps the difference into [−720, 720). For example, expecting 23:59 (1439) and getting
        // 00:01 (1) gives floorMod(1 − 1439 + 720, 1440) − 720 = 2.
        int diff = Math.floorMod(actual - expected + 720, 1440) - 720;
        assertTrue(what + ": expected " + expected + " min, got " + actual, Math.abs(diff) <= tolerance);
    }
}
