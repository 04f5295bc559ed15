/*
 * Fills a 31-row Ramadan timetable for a list: row 0 is a header and rows 1 to 30 are consecutive
 * days starting at 1 Ramadan of the Hijri year that contains 1 January of the current year,
 * shifted by a stored day adjustment. The constructor reads that adjustment and calls setCalendar.
 * setCalendar walks the days and calls getDateString for each one, which builds the date label,
 * computes sehri and iftar times from the stored location settings into seharIfarTime, and flags
 * today's row in the static currentIndex. getView only reads these precomputed arrays, so all
 * calculation happens once, at construction.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.HijriM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.PrayTimeM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.utils.PrayerTimings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RamadanCalendarAdapter extends BaseAdapter {

    /**
     * Indexed by row position; setCalendar fills only indexes 1 to 30, and index 0 belongs to the
     * header, which never reads it.
     */
    private final String[] ramdhanDate = new String[32];
    private final String[] seharIfarTime = new String[32];

    private final LayoutInflater inflater;
    private final List<String> nameList;
    private String setting;
    private final Activity mActivity;
    private Calendar calendar;
    private final HijriM hijriMCal;
    private final int dayAdjustment;
    /**
     * Row to highlight. It is reset to -1 in setCalendar and set only when a generated day equals
     * today's date, so outside the 30 days no row is highlighted. Because it is static, it is
     * shared by every instance.
     */
    public static int currentIndex = -1;

    public static String sCity, sCountry;

    public RamadanCalendarAdapter(Activity context, List<String> nameList) {

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.nameList = nameList;
        this.mActivity = context;
        DBaseFile dBaseFile = new DBaseFile(context);
        StoreDataV storeData = new StoreDataV(context);
        setting = storeData.getTextData("text");

        // Number of days to shift the Hijri conversion; setCalendar passes it negated, so a stored
        // 1 becomes -1.
        dayAdjustment = dBaseFile.getIntData(DBaseFile.ramadanDayAdjKey, 0);

        hijriMCal = new HijriM();
        // Must come last, because it needs hijriMCal and dayAdjustment to be assigned already.
        setCalendar();
    }

    private Calendar setAlarmTime(int index) {
        Calendar now = Calendar.getInstance();
        Calendar namazCalendar = Calendar.getInstance();
        Calendar alarmTime = setNamazToCalendar(namazCalendar, getNamazTime(namazCalendar), index);
        alarmTime.getTime();
        now.getTime();
        if (alarmTime.before(now)) {
            return null;
        }
        return setNamazToCalendar(now, getNamazTime(now), index);
    }

    private String[] getNamazTime(Calendar namazCalendar) {
        namazCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        namazCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        namazCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        return new PrayerTimings(mActivity, namazCalendar.getTime()).getPrayerTimes();
    }

    private Calendar setNamazToCalendar(Calendar namazCalendar, String[] namazTimes, int index) {
        namazCalendar.set(Calendar.HOUR, Integer.parseInt(namazTimes[index].split(" ")[0].split(":")[0]));
        namazCalendar.set(Calendar.MINUTE, Integer.parseInt(namazTimes[index].split(" ")[0].split(":")[1]));
        namazCalendar.set(Calendar.SECOND, 0);
        return namazCalendar;
    }

    @Override
    public int getCount() {
        // One header row plus thirty day rows, matching the indexes 0 to 30 that getView reads.
        return 31;
    }

    @Override
    public Object getItem(int position) {
        return nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        Holder holder;
        View rowView;
        // Inflates and caches child views only for a new row; a recycled row reuses the Holder
        // stored in its tag.
        if (view == null) {
            holder = new Holder();
            rowView = inflater.inflate(R.layout.ramdhan_context, parent, false);
            holder.day = rowView.findViewById(R.id.day);
            holder.date = rowView.findViewById(R.id.date);
            holder.sehriTime = rowView.findViewById(R.id.seheriTime);
            holder.aftariTime = rowView.findViewById(R.id.aftariTime);
            holder.topView = rowView.findViewById(R.id.topLine);
            holder.bottomView = rowView.findViewById(R.id.bottomLine);
            holder.currentLayout = rowView.findViewById(R.id.currentLayout);
            rowView.setTag(holder);
        } else {
            rowView = view;
            holder = (Holder) rowView.getTag();
        }


        // Both branches set text, typeface and top-line visibility explicitly, because a recycled
        // row may last have shown the header or a day.
        if (position == 0) {
            holder.day.setText("Day");
            holder.date.setText("Date");
            holder.date.setTypeface(null, Typeface.BOLD);
            holder.day.setTypeface(null, Typeface.BOLD);
            holder.sehriTime.setTypeface(null, Typeface.BOLD);
            holder.aftariTime.setTypeface(null, Typeface.BOLD);
            holder.topView.setVisibility(View.VISIBLE);
            holder.sehriTime.setText("Sehri");
            holder.aftariTime.setText("Iftari");

        } else {
            holder.day.setText("" + position);
            holder.date.setText(ramdhanDate[position]);
            holder.date.setTypeface(null, Typeface.NORMAL);
            holder.day.setTypeface(null, Typeface.NORMAL);
            holder.sehriTime.setTypeface(null, Typeface.NORMAL);
            holder.aftariTime.setTypeface(null, Typeface.NORMAL);
            holder.topView.setVisibility(View.GONE);
            // Part 0 of the split is sehri and part 1 is iftar, matching the order in which
            // getDateString joins them.
            holder.sehriTime.setText(seharIfarTime[position].split("@@")[0]);
            holder.aftariTime.setText(seharIfarTime[position].split("@@")[1]);
        }



        // Only the last row shows the bottom divider, which closes the table.
        if (position == 30) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);
        }

        // Today's row gets the highlight colour and every other row gets fully transparent, which
        // also clears a recycled row that was highlighted.
        holder.currentLayout.setBackgroundColor(Color.parseColor(position == currentIndex ? "#A454C3" : "#00000000"));

        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.list_view_anim);
        rowView.setAnimation(animation);
        return rowView;
    }

    private void setCalendar() {
        calendar = Calendar.getInstance();
        // Returns year, month and day of 1 Ramadan with a 1-based month, hence the -1 when setting
        // Calendar.MONTH.
        int[] ramadanStart = getRamdhanDate(calendar.get(Calendar.YEAR), dayAdjustment * -1);
        calendar.set(Calendar.YEAR, ramadanStart[0]);
        calendar.set(Calendar.MONTH, ramadanStart[1] - 1);
        calendar.set(Calendar.DAY_OF_MONTH, ramadanStart[2]);

        calendar.getTime();

        currentIndex = -1;

        // getDateString formats the calendar field as well as its date argument, so it must run
        // before add moves calendar to the next day.
        for (int i = 1; i < 31; i++) {
            ramdhanDate[i] = getDateString(i, calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    class Holder {
        TextView day, date, sehriTime, aftariTime;
        View topView, bottomView;
        LinearLayout currentLayout;
    }

    private int[] getRamdhanDate(int chYear, int dayAdj) {
        // Converts 1 January of the given year to Hijri only to learn its Hijri year. Month 9, day
        // 1 of that year is then converted back, with the same adjustment in both directions.
        int[] hijTime = hijriMCal.chrToIsl(chYear, 1, 1, dayAdj);
        int iYear = hijTime[0];
        int iMonth = 9;
        int iDay = 1;

        return hijriMCal.islToChr(iYear, iMonth, iDay, dayAdj);
    }

    private String getDateString(int index, Date date) {
        PrayTimeM prayTimeM = new PrayTimeM();

        // Splits the date into year, month and day strings for the prayer-time calculation; only
        // parts 0 to 2 are used.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd/hh/mm/ss/a");
        String[] dateToInt = simpleDateFormat.format(date).split("/");
        StoreDataV storeData = new StoreDataV(mActivity);
        String setting = storeData.getTextData("text");
        // The stored settings form a comma-separated string: part 2 is latitude, part 3 is
        // longitude and part 6 is the time zone.
        String setSetting[] = setting.split(",");
        Double sLongitude = adjustLongitude(setSetting[3]);
        Double sLatitude = adjustLatitude(setSetting[2]);
        Double sTimeZone = Double.parseDouble(setSetting[6]);

        ArrayList<String> pTimesList = prayTimeM.getDatePrayerTimes(Integer.parseInt(dateToInt[0]), Integer.parseInt(dateToInt[1]), Integer.parseInt(dateToInt[2]), sLatitude, sLongitude, sTimeZone);
        // Drops the second-to-last time; after this removal, the code below reads index 0 as sehri
        // and index 4 as iftar.
        pTimesList.remove(pTimesList.size() - 2);

        // Computed after the removal, so the AM/PM markers line up with pTimesList by index.
        ArrayList<String> amPmList = setFormate(pTimesList);
        DateFormat df = new SimpleDateFormat("E dd MMM, yyyy");
        DateFormat df1 = new SimpleDateFormat("yyyyMMdd");
        calendar.getTime();
        // Both dates are compared as yyyyMMdd strings, so only the date counts and the time of day
        // is ignored.
        String rowDate = df1.format(calendar.getTime());
        String todayDate = df1.format(getCurrentDate());
        if (rowDate.compareTo(todayDate) == 0) {
            currentIndex = index;
        }
        PrayerTimings prayertimings = new PrayerTimings(mActivity, date);
        prayertimings.getPrayerTimes();
        String iftarTime = setTimeFormat(pTimesList.get(4)) + " " + amPmList.get(4);
        String sehriTime = setTimeFormat(pTimesList.get(0)) + " " + amPmList.get(0);
        // Stored as, for example, "04:32 AM@@06:45 PM".
        seharIfarTime[index] = sehriTime + "@@"+ iftarTime;

        return df.format(calendar.getTime());
    }

    /**
     * Only the date part matters to the caller, which compares yyyyMMdd strings. Date's getMonth
     * is zero-based, like Calendar.MONTH, and getYear counts from 1900, hence the added 1900.
     */
    private Date getCurrentDate() {
        Date date = new Date();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.HOUR, 0);
        today.set(Calendar.MONTH, date.getMonth());
        today.set(Calendar.DAY_OF_MONTH, date.getDate());
        today.set(Calendar.YEAR, date.getYear() + 1900);
        return today.getTime();
    }

    /**
     * Maps each 24-hour "HH:mm" time to AM or PM by its hour: "13:05" gives PM and "00:30" gives
     * AM. If an entry fails to parse, the loop stops, and the returned list is shorter than the
     * input.
     */
    public static ArrayList<String> setFormate(ArrayList<String> pTimes) {
        ArrayList<String> setTimes = new ArrayList<String>();
        try {
            for (int i = 0; i < pTimes.size(); i++) {
                int hour = Integer.parseInt(pTimes.get(i).split(":")[0]);
                setTimes.add(hour >= 12 ? "PM" : "AM");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return setTimes;
    }

    /**
     * A value without a decimal point is taken as scaled by 10000, so "245000" becomes 24.5; a
     * value with a point is used as parsed. Non-numeric input throws NumberFormatException from
     * the first parse.
     */
    public Double adjustLatitude(String lati) {
        Double sLatitude;
        sLatitude = Double.parseDouble(lati);
        if (!lati.contains(".")) {
            sLatitude = sLatitude / 10000;
        } else {
            sLatitude = Double.parseDouble(lati);
        }
        return sLatitude;
    }

    /**
     * Follows the same rule as adjustLatitude, so "-735000" becomes -73.5.
     */
    public Double adjustLongitude(String longi) {
        Double sLongitude;
        sLongitude = Double.parseDouble(longi);
        if (!longi.contains(".")) {
            sLongitude = sLongitude / 10000;
        } else {
            sLongitude = Double.parseDouble(longi);
        }

        return sLongitude;
    }

    /**
     * Turns a 24-hour "HH:mm" time into 12-hour digits without the AM/PM marker. For example,
     * "13:05" gives hour 1 and then "01:05", while "00:30" gives hour 0, which becomes 12, so
     * "12:30".
     */
    public static String setTimeFormat(String time) {
        int hour = Integer.parseInt(time.split(":")[0]) % 12;
        if (hour == 0) {
            hour = 12;
        }

        return setformate("" + hour) + ":" + setformate(time.split(":")[1]);
    }

    /**
     * Left-pads a single character with "0": "5" gives "05", while "05" and "10" come back
     * unchanged. A non-numeric string throws NumberFormatException.
     */
    public static String setformate(String time) {


        if (Integer.parseInt(time) >= 10 || time.length() > 1) {
            return time;

        } else {
            return "0" + time;
        }

    }

}
