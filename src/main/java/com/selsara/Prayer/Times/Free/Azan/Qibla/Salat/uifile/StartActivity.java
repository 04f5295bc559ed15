/*
 * Builds the home screen of a prayer-time app. It shows today's Gregorian and Hijri dates, the
 * countdown to the next prayer, Sehri and Iftari times, a nine-item menu grid, a banner ad and an
 * exit dialog. Prayer times come from a PrayTimeM configured from a comma-separated settings
 * string in StoreDataV. The returned list of hour:minute strings, read as 24-hour times and kept
 * in prayerData, is shifted by the optional "dn" setting and then feeds getTimeDiff,
 * setAM_PMFormate and setTimeFormat. initGui must run first, because it binds the text views and
 * creates the DBaseFile that showAds reads; onCreate and onRestart then call calculateParyerTime,
 * setPrayerTimeData and setIslamicDate in that order.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.MainMenuAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.ads.Ads;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.ads.InAppBilling;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.MenuM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.PrayTimeM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.qiblacompassfile.QiblaCompassFrgmnt;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.settingfile.Settings;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Holds state shared across its methods: the StoreDataV and DBaseFile handles, the prayerData list
 * filled by setPrayerTimeData, and the juristic and calculation codes read from settings.
 */
public class StartActivity extends AppCompatActivity {

    private static final String TAG = "myTag";
    /**
     * Public and static, so it is reachable without an instance; initGui replaces it with the
     * layout of the most recently created instance.
     */
    public static RelativeLayout mainActivity;
    /**
     * Default Asr juristic code; setPrayerTimeData overwrites it from field 5 of the stored
     * settings, and any value other than "Shafi" selects Hanafi.
     */
    String formate = "Shafi";

    //---------------- textviews--------------
    private TextView dateText, islmaicTimeText, diffText, nextNamaz, sehriTime, iftariTime;

    /**
     * Null until setPrayerTimeData first succeeds; after one entry is removed there, the same
     * index is used into this list, namazs and PrayTimeM.timeNames.
     */
    public ArrayList<String> prayerData = null;
    Dialog exitDialog;
    private String setting;
    private StoreDataV storeDataV;
    private Ads myAds;
    private DBaseFile file;
    /**
     * Indexed by Hijri month minus one in getIslamicTime, so month 1 maps to "Muharram" and month
     * 12 to "Zilhajj".
     */
    String hijriMonthName[] = {"Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Akhir", "Jamadi al-Awwal",
            "Jamadi al-Akhir", "Rajab", "Sha'ban", "Ramadhan", "Shawwal", "Zilqad", "Zilhajj"};
    /**
     * Labels for setNextNamaz, indexed by position in prayerData after its second-to-last entry is
     * removed; Sehri uses index 0 and Iftari index 4, which are "Fajr" and "Maghrib" here.
     */
    String namazs[] = {"Fajr", "Sun Rise", "Dhuhr", "Asr", "Maghrib", "Isha"};
    Timer timer = new Timer();
    // FLag for GPS status
    boolean gps_enabled = false;
    private ProgressDialog dialog;
    // Calculative methods

    public String calMethod = "2";
    /**
     * Display names listed in the order of the codes "0" to "4" that calculasMethod maps to
     * Makkah, Karachi, MWL, Egypt and ISNA.
     */
    String calMethods[] = {"Umm Al-Qura,Makkah", "University Of Islamic Sciences, Karachi", "Muslim World League",
            "Egyptian General Authority of Survey ", "Islamic Sociey of North America"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every step runs inside one try, so an exception in any step skips all the steps after it
        // and only prints the stack trace; initGui comes first because later steps need the views
        // and the DBaseFile it creates.
        try {
            super.onCreate(savedInstanceState);
            // The no-title request must come before setContentView, since Android rejects window
            // features requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.start_activity);
            initGui();
            storeDataV = new StoreDataV(this);
            setting = storeDataV.getTextData("text");

            checkGPS();

            calculateParyerTime();
            setPrayerTimeData();
            setIslamicDate();
            myAds = new Ads(this);
            showAds();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkGPS() {

        LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        // Any exception from the provider query is printed and leaves gps_enabled unchanged, which
        // is false unless an earlier check set it.
        try {
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onRestart() {
        // Runs when the activity comes back after being stopped, so the date, countdown and Hijri
        // date are recomputed from the current clock and the stored settings rather than kept from
        // onCreate.
        super.onRestart();
        calculateParyerTime();
        setPrayerTimeData();
        setIslamicDate();

    }

    /**
     * Despite its name, this only fills dateText: the current time is formatted as
     * "yyyy/MM/dd/hh/mm/ss/a" and split on "/", and fields 0 to 2 give year, month and day.
     */
    public void calculateParyerTime() {
        PrayTimeM m;
        m = new PrayTimeM();
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd/hh/mm/ss/a");
        Date date = new Date();
        int H = date.getHours();
        int M = date.getMinutes();
        String DateTime = formatter.format(now.getTime());
        String[] split = DateTime.split("/");

        try {
            String day = getDayFromDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            String month = getMonthFromDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            // The English day name is cut to three letters and the day number keeps its zero
            // padding, so 1 January 2000 in an English locale gives "Sat, 01 Jan".
            dateText.setText(day.substring(0, 3) + ", " + split[2] + " " + month);

        } catch (Exception e) {
            // A parse failure lands here and leaves dateText as it was.
            e.printStackTrace();
        }



    }


    /**
     * Date counts its year from 1900 and its month from 0, hence the +1900 and +1 before the
     * conversion.
     */
    public void setIslamicDate() {
        Date date = new Date();
        islmaicTimeText.setText("" + getIslamicTime(date.getYear() + 1900, date.getMonth() + 1, date.getDate()));
    }

    /**
     * Converts a Gregorian date to the arithmetic Islamic calendar by way of the Julian day
     * number, using integer division throughout; 1 January 2000 gives JDN 2451545 and returns "24
     * Ramadhan 1420".
     */
    public String getIslamicTime(int year, int month, int date) {

        int y, m, d, jd;
        int l, n, i, j;

        y = year;
        m = month;
        d = date;

        // Julian day number, Gregorian calendar after 15 Oct 1582, Julian before
        if (y > 1582 || (y == 1582 && m > 10) || (y == 1582 && m == 10 && d > 14))
            jd = ((1461 * (y + 4800 + (m - 14) / 12)) / 4 + (367 * (m - 2 - 12 * ((m - 14) / 12))) / 12 - (3 * ((y + 4900 + (m - 14) / 12) / 100)) / 4 + d - 32075);
        else
            jd = (367 * y - (7 * (y + 5001 + (m - 9) / 7)) / 4 + (275 * m) / 9 + d + 1729777);


        // Shifts the day number to the Hijri epoch and splits it into 30-year cycles of 10631
        // days; for JDN 2451545, l becomes 513737, n becomes 48, and the remainder plus 354 gives
        // l = 3803. The float arithmetic stays exact because these values fit in a float's 24-bit
        // mantissa.
        l = (int) (jd - 1948440.0F + 10632.0F);
        n = ((l - 1) / 10631);
        l = (l - 10631 * n + 354);
        // Finds the year j within the cycle and then the day-of-year l; with l = 3803 this gives j
        // = 10, and the next line reduces l to 289.
        j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
        l = (l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29);
        // Takes the month from the day-of-year using 709/24 days per month; l = 289 gives m = 9
        // and d = 289 - 265 = 24, and the year is 30 * 48 + 10 - 30 = 1420.
        m = (24 * l) / 709;
        d = (l - (709 * m) / 24);
        y = (30 * n + j - 30);
        i = m;
        j = y;


        // The month is 1-based, so i - 1 selects its name.
        return "" + d + " " + hijriMonthName[i - 1] + " " + j;

    }

    /**
     * Rebuilds the date as an unpadded "yyyy-M-d" string, parses it, and formats the month with
     * "MMM", so the abbreviation follows the device's default locale; an unparseable date throws
     * ParseException to the caller.
     */
    public String getMonthFromDate(int year, int month, int day) throws ParseException {
        String dateString = String.format("%d-%d-%d", year, month, day);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        Date date = format.parse(dateString);
        SimpleDateFormat df = new SimpleDateFormat("MMM");

        return df.format(date);
    }

    /**
     * Parses the date the same way as getMonthFromDate, but the "EEEE" format is pinned to
     * English, so the caller's three-letter cut always works on an English name such as
     * "Saturday".
     */
    public String getDayFromDate(int year, int month, int day) throws ParseException {
        String dateString = String.format("%d-%d-%d", year, month, day);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        Date date = format.parse(dateString);
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String name = dayFormat.format(date);
        SimpleDateFormat df = new SimpleDateFormat("MMM");
        String month1 = df.format(date);
        return name;
    }

    /**
     * This method is use to show the banner adview
     */
    private void showAds() {
        // Ads are requested only while the stored purchase flag is false, with false used when no
        // value is stored.
        if (!file.getBooleanData(DBaseFile.purchaseKey, false)) {

            final AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);
            // The banner stays hidden until the listener below reports a loaded ad, so a failed
            // request takes up no space in the layout.
            adView.setVisibility(View.GONE);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it opens the exit dialog, and only that dialog's
        // OK button calls finish.
        exitDialog();
    }

    /**
     * This is use to show the exit alert dialog
     */
    private void exitDialog() {
        // A new Dialog is built on each back press and kept in exitDialog so the click listeners
        // can close it.
        exitDialog = new Dialog(this);
        exitDialog.setCancelable(true);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exitdialog);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView ok, cancel, rate;
        ok = (TextView) exitDialog.findViewById(R.id.ok);
        cancel = (TextView) exitDialog.findViewById(R.id.Cancel);
        rate = (TextView) exitDialog.findViewById(R.id.Rate);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // finish only schedules destruction, so the dialog can still be closed within the
                // same click.
                finish();
                exitDialog.cancel();
                exitDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                exitDialog.cancel();
                exitDialog.dismiss();

            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tries the store app's market URI first; if no app handles it, startActivity
                // throws and the catch opens the same listing as a web page.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The flags open the listing in a new task each time and drop it from history once
                // the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                exitDialog.cancel();
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    /**
     * This method intilize all the GUI widget and Buttons by its ID
     */

    public void initGui() {
        // DBaseFile must exist before showAds and removeAd_click read the purchase flag, which is
        // why it is created here at the start of setup.
        file = new DBaseFile(this);
        dateText = (TextView) findViewById(R.id.dateText);
        islmaicTimeText = (TextView) findViewById(R.id.islmaicTime);
        diffText = (TextView) findViewById(R.id.diffText);
        nextNamaz = (TextView) findViewById(R.id.nextNamaz);

        mainActivity = (RelativeLayout) findViewById(R.id.mainActivityLayout);
        sehriTime = (TextView) findViewById(R.id.sehriTime);
        iftariTime = (TextView) findViewById(R.id.iftariText);

        setRecyclerView();
    }

    /**
     * This method intilize all the Recyler View data and set data on it
     */

    private void setRecyclerView() {
        // The order of these nine entries is the contract with startActivityAndShowAds: a tapped
        // item's grid position is the case that picks its screen, so reordering one list without
        // the other opens the wrong screen.
        List<MenuM> menuList = new ArrayList<>();
        menuList.add(new MenuM(getResources().getString(R.string.allah_names_small), R.drawable.allah_99_icon));
        menuList.add(new MenuM("Ramadan Calendar", R.drawable.calendar));
        menuList.add(new MenuM(getResources().getString(R.string._06_kalmas), R.drawable.kalma));
        menuList.add(new MenuM(getResources().getString(R.string.prayer_times_small), R.drawable.kalma_icon));
        menuList.add(new MenuM(getResources().getString(R.string.hisnul_muslim), R.drawable.dua_hands));
        menuList.add(new MenuM(getResources().getString(R.string._4_qul), R.drawable.reading_quran));
        menuList.add(new MenuM(getResources().getString(R.string.tasbi_counter), R.drawable.tasbeeh_icon));
        menuList.add(new MenuM(getResources().getString(R.string.qibla), R.drawable.compass_icon));
        menuList.add(new MenuM(getResources().getString(R.string.settings), R.drawable.setting_icon));

        RecyclerView menuRecycleView = (RecyclerView) findViewById(R.id.rvKalmaItems);
        // The adapter's click callback passes only the position on; with three columns, position 7
        // (the Qibla entry) sits in the third row, middle column.
        MainMenuAdapter menuAdapter = new MainMenuAdapter(menuList,
                (parent, view, position, id) -> startActivityAndShowAds(position), this);
        menuRecycleView.setLayoutManager(new GridLayoutManager(StartActivity.this, 3));
        menuRecycleView.setAdapter(menuAdapter);

    }

    /**
     * Starts the screen for the tapped position and then asks Ads for an interstitial; a position
     * outside 0 to 8 matches no case and does nothing.
     */
    private void startActivityAndShowAds(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(StartActivity.this, AllahNameActivity.class));
                myAds.showAdmobInterstitialAd();
                break;
            case 1:
                startActivity(new Intent(StartActivity.this, RamadanCalenActivity.class));
                myAds.showAdmobInterstitialAd();
                break;
            case 2:
                startActivity(new Intent(StartActivity.this, KalmaActivity.class));
                myAds.showAdmobInterstitialAd();
                break;
            case 3:
                startActivity(new Intent(StartActivity.this, PrayerTimeActivity.class));
                myAds.showAdmobInterstitialAd();
                break;
            case 4:
                startActivity(new Intent(StartActivity.this, HisnulMuslimActivity.class));
                myAds.showAdmobInterstitialAd();
                break;
            case 5:
                startActivity(new Intent(StartActivity.this, FourQulActivity.class));
                myAds.showAdmobInterstitialAd();
                break;
            case 6:
                startActivity(new Intent(StartActivity.this, TasbiPage.class));
                myAds.showAdmobInterstitialAd();
                break;
            case 7:
                // Position 7 addresses QiblaCompassFrgmnt as an activity through an explicit
                // Intent.
                startActivity(new Intent(StartActivity.this, QiblaCompassFrgmnt.class));
                myAds.showAdmobInterstitialAd();
                break;
            case 8:
                startActivity(new Intent(StartActivity.this, Settings.class));
                myAds.showAdmobInterstitialAd();
                break;
        }

    }

    /**
     * This method use to calculate the all namaz prayer times
     */

    public void setPrayerTimeData() {
        // Reads the settings string, configures PrayTimeM, computes today's times, then fills the
        // countdown, the next-prayer line and the Sehri and Iftari fields; any failure, such as a
        // settings string with fewer than eight fields, stops here and leaves the remaining views
        // unchanged.
        try {

            // Fields used: 2 and 3 are latitude and longitude, 5 the juristic code, 6 a number
            // passed as the last argument of getDatePrayerTimes, and 7 the calculation method
            // code.
            String[] text = storeDataV.getTextData("text").split(",");
            // The stored juristic and calculation method, as the prayer times screen reads them.
            formate = text[5];
            calMethod = text[7];

            PrayTimeM m = new PrayTimeM();

            Calendar now = Calendar.getInstance();
            // The formatted hour is on the 12-hour clock with a separate AM/PM field; split[0] to
            // split[2] give the date passed to getDatePrayerTimes.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd/hh/mm/a");
            Date date = new Date();
            int H = date.getHours();
            int M = date.getMinutes();
            String DateTime = formatter.format(now.getTime());
            String[] split = DateTime.split("/");
            if (formate.equals("Shafi")) {
                m.setAsrJuristic(m.Shafii);
                m.getShafii();
            } else {
                m.setAsrJuristic(m.Hanafi);
                m.getHanafi();
            }
            calculasMethod(m);
            m.setAdjustHighLats(m.AngleBased);
            int[] offsets = {0, 0, 0, 0, 0, 0, 0};
            m.tune(offsets);
            prayerData = m.getDatePrayerTimes(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), adjustLatitude(text[2]),
                    adjustLongitude(text[3]), Double.parseDouble(text[6]));
            // Drops the entry second from the end, so the remaining entries share their index with
            // namazs and PrayTimeM.timeNames in the code below.
            prayerData.remove(prayerData.size() - 2);
            // The day/night shift is applied before the countdown, so the displayed times and the
            // time left agree.
            applyDayNightSetting();
            // getTimeDiff answers "hours:minutes:index"; for "1:40:3" the text reads the name at
            // timeNames index 3 followed by " After 1 hour & 40 mins".
            String diff = getTimeDiff(prayerData, Integer.parseInt(split[3]), Integer.parseInt(split[4]), split[5]);
            String dif[] = diff.split(":");

            // Zero hours shows only minutes, and zero hours with zero minutes means the prayer is
            // due now; "0:25:2" gives the name at index 2 plus " After 25 mins".
            if (Integer.parseInt(dif[0]) == 0) {

                if (Integer.parseInt(dif[1]) != 0)
                    diffText.setText(PrayTimeM.timeNames.get(Integer.parseInt(dif[2])) + " After " + dif[1] + " mins");
                else
                    diffText.setText("It's " + PrayTimeM.timeNames.get(Integer.parseInt(dif[2])) + " time");


            } else {
                diffText.setText(PrayTimeM.timeNames.get(Integer.parseInt(dif[2])) + " After " + dif[0] + " hour & " + dif[1] + " mins");
            }

            m.setTimeFormat(m.Time12);
            ArrayList<String> am_pm = setAM_PMFormate(prayerData);
            // The next prayer is shown as 12-hour text plus its AM/PM label; an entry "15:20" at
            // index 3 shows "Asr : 03:20 PM".
            setNextNamaz(Integer.parseInt(dif[2]), setTimeFormat(prayerData.get(Integer.parseInt(dif[2]))) + " " + am_pm.get(Integer.parseInt(dif[2])));
            // The font is loaded from the app's assets on every call; a missing file throws and
            // skips the two setTypeface calls.
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/DS-DIGIT.TTF");

            ////---------- set Sehri and Iftari Time-------------///
            sehriTime.setText(setTimeFormat(prayerData.get(0)) + " " + am_pm.get(0));
            // Iftari reuses entry 4, the same one labelled "Maghrib".
            iftariTime.setText(setTimeFormat(prayerData.get(4)) + " " + am_pm.get(4));
            sehriTime.setTypeface(myTypeface);
            iftariTime.setTypeface(myTypeface);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setNextNamaz(int i, String adhan) {
        nextNamaz.setText(namazs[i] + " : " + adhan);

    }

    /**
     * Adds a signed number of minutes to an "H:mm" string by carrying whole hours; the hour is not
     * wrapped at 24 and neither part is zero-padded, so "23:50" plus 20 gives "24:10" and "05:58"
     * plus 5 gives "6:3".
     */
    public static String addMin(int op, String time) {
        String split[] = time.split(":");
        int h, m;
        h = Integer.parseInt(split[0]);
        m = Integer.parseInt(split[1]);
        m = m + op;
        if (m >= 60) {
            h += m / 60;
            m = m % 60;
        }

        // floorDiv and floorMod borrow correctly for negatives: "05:10" minus 20 gives m = -10, so
        // h drops by one to 4 and m becomes 50.
        if (m < 0) {
            h = h + Math.floorDiv(m, 60);
            m = Math.floorMod(m, 60);
        }

        return h + ":" + m;
    }

    /**
     * Labels each entry by its hour alone, with 12 and above as "PM", so "12:15" is PM and "00:30"
     * is AM; a parse failure returns the labels built so far, which can leave the list shorter
     * than the input.
     */
    public ArrayList<String> setAM_PMFormate(ArrayList<String> a) {
        ArrayList<String> st = new ArrayList<>();
        try {
            for (int i = 0; i < a.size(); i++) {
                int d = Integer.parseInt(a.get(i).split(":")[0]);
                if (d >= 12) {
                    st.add("PM");
                } else {
                    st.add("AM");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return st;

    }

    /**
     * Pads a one-character number with a leading zero, so "5" becomes "05" while "05" and "10"
     * pass unchanged; a non-numeric string throws NumberFormatException.
     */
    public String setformate(String a) {
        if (Integer.parseInt(a) < 10 && a.length() == 1) {
            return "0" + a;
        } else {
            return a;
        }
    }

    /**
     * Converts a 24-hour "H:mm" string to padded 12-hour text without the marker: hour 15 becomes
     * "03", and both 0 and 12 become "12", so "0:5" gives "12:05".
     */
    public String setTimeFormat(String time) {
        String hn[] = time.split(":");
        int h = Integer.parseInt(hn[0]);
        int hh = h % 12;
        if (hh == 0) hh = 12;
        return setformate("" + hh) + ":" + setformate(hn[1]);
    }

    /**
     * Finds the time left until the next entry of prayerTimeData, measured against the device
     * clock read here as "HH" and "mm", and returns it as "hours:minutes:index"; a failure returns
     * "0:0:0", which the caller shows as the first entry's time having arrived.
     */
    public String getTimeDiff(ArrayList<String> prayerTimeData, int h, int m, String type) {

        ArrayList<String> timeDiff = new ArrayList<>();
        try {
            String[] s = prayerTimeData.get(1).split(" ");
            String hourNow = "";
            Date dt = new Date();
            SimpleDateFormat formatter2 = new SimpleDateFormat("HH");
            hourNow = formatter2.format(dt);
            SimpleDateFormat formatter3 = new SimpleDateFormat("mm");
            String min = formatter3.format(dt);
            String[] d = null;
            int currentHour = 0;
            int hr = 0;
            for (int i = 0; i < prayerTimeData.size(); i++) {
                d = prayerTimeData.get(i).split(":");
                hr = Integer.parseInt(d[0]);
                currentHour = Integer.parseInt(hourNow);
                // Only entries in the current hour or later are candidates; the first one that
                // passes, the lowest index, becomes the answer, which is the next prayer when the
                // list runs in day order.
                if (hr >= currentHour) {
                    String LostTimeHrs = "" + (Integer.parseInt(d[0]) - Integer.parseInt(hourNow));
                    String LostTimeMins = "";
                    // When the entry's minute is below the current minute, one hour is borrowed:
                    // at 13:40 an entry of 15:20 gives 2 hours, reduced to 1, and 60 - 40 + 20 =
                    // 40 minutes, recorded as "1:40:3" for index 3.
                    if (Integer.parseInt(d[1]) < Integer.parseInt(min)) {
                        int tempMins = 60 - Integer.parseInt(min);
                        int tempHr = Integer.parseInt(LostTimeHrs);
                        if (tempHr > 0) {
                            tempHr = tempHr - 1;
                            tempMins = tempMins + Integer.parseInt(d[1]);
                            LostTimeHrs = tempHr + "";
                            LostTimeMins = tempMins + "";
                        } else {
                            // this prayer time has already passed in the current hour
                            tempHr = Integer.parseInt(min);
                            tempMins = Integer.parseInt(d[1]);
                            continue;
                        }
                    } else {
                        LostTimeMins = "" + (Integer.parseInt(d[1]) - Integer.parseInt(min));
                    }
                    timeDiff.add(LostTimeHrs + ":" + LostTimeMins + ":" + i);
                }

            }
            if (timeDiff.size() < 1) {
                // Nothing is left today, so the count runs to tomorrow's Fajr.
                String[] ds = prayerTimeData.get(0).split(":");
                int fajrHour = Integer.parseInt(ds[0]);

                // Hours run across midnight to Fajr: at 22:55 with Fajr at 04:50, 24 - 22 + 4 = 6,
                // and since 50 is below 55 one hour is borrowed, giving "5:55:0".
                int tempHr_ = 24 - Integer.parseInt(hourNow) + fajrHour;
                String LostTimeHrs = "" + tempHr_;
                String LostTimeMins = "0";

                if (Integer.parseInt(ds[1]) < Integer.parseInt(min)) {
                    int tempMins = 60 - Integer.parseInt(min);
                    int tempHr = Integer.parseInt(LostTimeHrs);

                    tempHr = tempHr - 1;
                    tempMins = tempMins + Integer.parseInt(ds[1]);
                    LostTimeHrs = tempHr + "";
                    LostTimeMins = tempMins + "";

                } else {
                    LostTimeMins = "" + (Integer.parseInt(ds[1]) - Integer.parseInt(min));

                }
                timeDiff.add(LostTimeHrs + ":" + LostTimeMins + ":" + "0");
            }
            // Index 0 is the lowest-index candidate, or the Fajr entry added above when none was
            // found.
            return timeDiff.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0:0:0";
    }

    /**
     * Reads "dn" as "flag,minutes"; an empty value skips the shift, and the minutes are parsed
     * before the flag is checked, so a malformed value throws into setPrayerTimeData even when the
     * flag is not "true".
     */
    public void applyDayNightSetting() {
        String raw = storeDataV.getTextData("dn");
        if (raw.equals("")) {

            return;
        }
        String[] split = raw.split(",");
        int minutes = Integer.parseInt(split[1]);
        // Only the exact text "true" enables the shift; with minutes set to -10, an entry "05:10"
        // becomes "5:0".
        if (split[0].equals("true")) {
            for (int i = 0; i < prayerData.size(); i++) {
                // Inserting the new value and removing the old one keeps the size constant, so the
                // loop ends. Each entry is shifted by the minutes and stays a 24-hour time.
                prayerData.add(i, addMin(minutes, prayerData.get(i)));
                prayerData.remove(i + 1);

            }
        }

    }

    /**
     * Maps the stored code "0" to "4" onto a PrayTimeM method; any other code leaves the method
     * PrayTimeM already had, and the field's default "2" selects MWL.
     */
    public void calculasMethod(PrayTimeM m) {
        if (calMethod.equals("0")) {
            m.setCalcMethod(m.Makkah);
        }
        if (calMethod.equals("1")) {
            m.setCalcMethod(m.Karachi);
        }
        if (calMethod.equals("2")) {
            m.setCalcMethod(m.MWL);
        }
        if (calMethod.equals("3")) {
            m.setCalcMethod(m.Egypt);
        }
        if (calMethod.equals("4")) {
            m.setCalcMethod(m.ISNA);
        }
    }

    /**
     * Reads a coordinate stored either with a decimal point or as an integer scaled by 10000:
     * "245678" gives 24.5678, "-672345" gives -67.2345, and "24.5678" passes through unchanged; a
     * non-numeric string throws NumberFormatException.
     */
    public static Double adjustLatitude(String lat) {
        double latitude = 0.0;
        latitude = Double.parseDouble(lat);
        if (!lat.contains(".")) {
            latitude = latitude / 10000;
            return latitude;
        } else {
            latitude = Double.parseDouble(lat);
            return latitude;
        }

    }

    /**
     * Follows the same rule as adjustLatitude, so "673421" becomes 67.3421.
     */
    public static Double adjustLongitude(String lng) {
        double longitude = 0.0;
        longitude = Double.parseDouble(lng);
        if (!lng.contains(".")) {
            longitude = longitude / 10000;
            return longitude;
        } else {
            longitude = Double.parseDouble(lng);
            return longitude;
        }

    }

    public void setting_Click(View v) {
        // Opens the navigation drawer from the end edge, the right side in left-to-right layouts.
        DrawerLayout drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer_layout.openDrawer(Gravity.END);
    }

    public void removeAd_click(View v) {
        // A user who has already purchased gets a toast; otherwise a billing flow starts for the
        // ad-removal product, with the tapped view cast to ImageView, so a click from any other
        // view type throws ClassCastException.
        if (file.getBooleanData(DBaseFile.purchaseKey, false) == true) {
            Toast.makeText(this, "Already Subsribed", Toast.LENGTH_SHORT).show();
        } else {
            new InAppBilling((ImageView) v, this, "com.selsara.prayertimes.adsremove").startConnectionWithGooglePlay();
        }
    }

    public void setting_click(View v) {

        // Opens Settings directly, unlike setting_Click, which only opens the drawer.
        startActivity(new Intent(this, Settings.class));
    }
}
