/*
 * Checks the home screen's date, Hijri date, next prayer, countdown and Sehri/Iftari texts against
 * values recomputed here from PrayTimeM and HijriM for a Mumbai record. It also checks the menu
 * targets, the exit dialog and the remove-ads button. `expected` rebuilds the texts from a
 * Calendar, and `assertHome` brackets the screen's setup with two such readings to allow for a
 * minute turning. Tests that set the default zone rely on `restoreZone`.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.HijriM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.PrayTimeM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.qiblacompassfile.QiblaCompassFrgmnt;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.settingfile.Settings;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Coordinates and "+5.5" match the values `expected` is given. The last field picks the
     * method: 2 pairs with MWL, and 0 with Makkah in homeFollowsTheStoredCalculationMethod.
     */
    private static final String MUMBAI = "India,Mumbai,19.0760,72.8777,-79.93,Shafi,+5.5,2";
    private static final String[] NAMAZ = {"Fajr", "Sun Rise", "Dhuhr", "Asr", "Maghrib", "Isha"};
    /**
     * Indexed by Hijri month minus one.
     */
    private static final String[] HIJRI = {"Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Akhir",
            "Jamadi al-Awwal", "Jamadi al-Akhir", "Rajab", "Sha'ban", "Ramadhan", "Shawwal", "Zilqad", "Zilhajj"};
    /**
     * In the same order as the array `expected` returns.
     */
    private static final int[] VIEWS = {R.id.dateText, R.id.islmaicTime, R.id.nextNamaz, R.id.diffText,
            R.id.sehriTime, R.id.iftariText};
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static StartActivity home(String record) {
        new StoreDataV(RuntimeEnvironment.getApplication()).saveTextData("text", record);
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static String clock(int minutes) {
        int h = minutes / 60;
        return String.format(Locale.US, "%02d:%02d %s", (h + 11) % 12 + 1, minutes % 60, h < 12 ? "AM" : "PM");
    }

    /** The texts of VIEWS at c for Mumbai in zone tz by the method, times shifted by shift minutes. */
    private static String[] expected(Calendar c, double tz, int method, int shift) {
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        PrayTimeM p = new PrayTimeM();
        p.setCalcMethod(method);
        ArrayList<String> t = p.getDatePrayerTimes(y, m, d, 19.076, 72.8777, tz);
        t.remove(5);
        int[] at = new int[6];
        for (int i = 0; i < 6; i++) {
            String[] hm = t.get(i).split(":");
            // `shift` is added to every time, including the Fajr used for tomorrow's countdown.
            at[i] = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + shift;
        }
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int next = 0;
        // Default when every time has passed: wait for tomorrow's Fajr. At 20:00 (1200) with Fajr
        // at 330, left is 1440 - 1200 + 330 = 570.
        int left = 1440 - now + at[0];
        // Walks from Isha back to Fajr, so the last match is the earliest time at or after now.
        for (int i = 5; i >= 0; i--) {
            if (at[i] >= now) {
                next = i;
                left = at[i] - now;
            }
        }
        String name = PrayTimeM.timeNames.get(next);
        int[] h = new HijriM().chrToIsl(y, m, d, 0);
        // The weekday comes from an English format, and the ", dd MMM" part from the default
        // locale.
        return new String[]{
                new SimpleDateFormat("EEE", Locale.ENGLISH).format(c.getTime())
                        + new SimpleDateFormat(", dd MMM").format(c.getTime()),
                h[2] + " " + HIJRI[h[1] - 1] + " " + h[0],
                NAMAZ[next] + " : " + clock(at[next]),
                left == 0 ? "It's " + name + " time" : left < 60 ? name + " After " + left + " mins"
                        : name + " After " + left / 60 + " hour & " + left % 60 + " mins",
                clock(at[0]), clock(at[4])};
    }

    /** Opens home and checks its texts against the clock read before and after (a minute may turn). */
    private static StartActivity assertHome(String record, double tz, int method, int shift) {
        String[] before = expected(Calendar.getInstance(), tz, method, shift);
        StartActivity a = home(record);
        String[] after = expected(Calendar.getInstance(), tz, method, shift);
        for (int i = 0; i < VIEWS.length; i++) {
            String shown = ((TextView) a.findViewById(VIEWS[i])).getText().toString();
            // A text is accepted if it matches the later reading, and otherwise it must match the
            // earlier one.
            assertEquals(shown.equals(after[i]) ? after[i] : before[i], shown);
        }
        return a;
    }

    @Test
    public void homeShowsTodayAndOpensEveryMenuItem() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        // With "dn" stored as "true,30", every time on home is expected 30 minutes later, hence
        // the shift of 30.
        new StoreDataV(RuntimeEnvironment.getApplication()).saveTextData("dn", "true,30");
        StartActivity a = assertHome(MUMBAI, 5.5, PrayTimeM.MWL, 30);

        RecyclerView menu = a.findViewById(R.id.rvKalmaItems);
        // The RecyclerView needs an explicit measure and layout to bind its view holders. Without
        // them, `findViewHolderForAdapterPosition` returns null.
        menu.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 900, 3000);
        Class<?>[] screens = {AllahNameActivity.class, RamadanCalenActivity.class, KalmaActivity.class,
                PrayerTimeActivity.class, HisnulMuslimActivity.class, FourQulActivity.class, TasbiPage.class,
                QiblaCompassFrgmnt.class, Settings.class};
        assertEquals(screens.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void afterIshaBeforeSevenTheCountdownRunsToFajr() {
        // Isha before 19:00, as in London in winter (17:49 on 15 December): Mumbai's times for zone
        // +3.5 put Isha between 17:12 and 18:38 all year, and the clock is set to 18:45.
        long minute = System.currentTimeMillis() / 60000 % 1440;
        // Minute of the UTC day, turned into an offset that makes the local clock read 18:45,
        // folded into -720 to 719 minutes. At 02:00 UTC (120): 1125 - 120 + 1440 + 720 = 3165, and
        // 3165 % 1440 = 285, so the offset is 285 - 720 = -435 minutes, and 02:00 - 7:15 reads
        // 18:45.
        int offset = (int) (((18 * 60 + 45 - minute + 1440 + 720) % 1440) - 720) * 60000;
        TimeZone.setDefault(new SimpleTimeZone(offset, "Test"));
        assertHome(MUMBAI.replace("+5.5", "+3.5"), 3.5, PrayTimeM.MWL, 0);
    }

    @Test
    public void homeFollowsTheStoredCalculationMethod() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        // The only ",2" in MUMBAI is its last field, so this switches just the method.
        assertHome(MUMBAI.replace(",2", ",0"), 5.5, PrayTimeM.Makkah, 0);
    }

    @Test
    public void shabanIsSpelledRight() {
        StartActivity a = home(MUMBAI);
        assertEquals("1 Sha'ban 1446", a.getIslamicTime(2025, 1, 31));
    }

    @Test
    public void backAsksBeforeExitingAndRateOpensTheStore() {
        StartActivity a = home(MUMBAI);
        // Back never exits directly; each press shows the exit dialog. Cancel only closes it, Rate
        // opens the store page for this package and closes it, and only ok finishes the activity.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.Cancel).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.Rate).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + a.getPackageName()), rate.getData());
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ok).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void removeAdsWithoutPurchaseKeepsTheAds() {
        StartActivity a = home(MUMBAI);
        // The button is found by position: the first child of the drawer's second child.
        View remove = ((ViewGroup) ((ViewGroup) a.findViewById(R.id.drawer_layout)).getChildAt(1)).getChildAt(0);
        remove.performClick();
        // With no purchase stored, the tap leaves purchaseKey false and the button visible; once
        // the key is true, the same tap shows the subscribed toast.
        assertEquals("Purchases are not available, the ads stay", ShadowToast.getTextOfLatestToast());
        assertFalse(new DBaseFile(a).getBooleanData(DBaseFile.purchaseKey, false));
        assertEquals(View.VISIBLE, remove.getVisibility());

        new DBaseFile(a).saveBooleanData(DBaseFile.purchaseKey, true);
        remove.performClick();
        assertEquals("Already Subsribed", ShadowToast.getTextOfLatestToast());
    }
}
