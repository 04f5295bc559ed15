/*
 * Full-screen prayer alarm screen, started by an AlarmManager PendingIntent at a prayer time. On
 * create it plays the adhan tone chosen by the "Tone" preference and reads the alarm id, prayer
 * name, coordinates, time zone and Asr school from the extras. It then blinks the prayer name and
 * posts a notification. Stop, back and the end of playback all compute tomorrow's times, re-arm
 * this prayer's alarm and schedule the auto-silent pair. Snooze re-arms the same prayer five
 * minutes later. Both scheduling paths use the prayer index as request code, so a new alarm
 * replaces the pending one for that prayer.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.customdialogue.DialogueMy;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.CountryM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.PrayTimeM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationAlarmActivity extends Activity
{
    /**
     * Created with the object; setMedia loads and starts it in onCreate, and onDestroy stops and
     * releases it.
     */
    MediaPlayer media = new MediaPlayer();
    TextView stopImage,snoozImage;
    String alarmid="";
    String namazName="";
    TextView name;
    String latitude,longitude,timezone;
    public ArrayList<String> paryerData=null;
    public boolean visible=true;
    Timer timer=new Timer();
    String firka="Shafi";
    CountryM myCountryM=new CountryM(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adhan_main_layout);

        // The order matters: the extras must be read before initGui and showNotification use
        // namazName, and initGui must set name before the timer toggles it.
        setMedia();
        getValuefromIntent();
        initGui();
        setListener();
        startTimer();
        showNotification();
    }
    public void showNotification()
    {
        // The fixed notification id 0 makes each alarm replace the previous notification. Tapping
        // it opens PrayerTimeActivity on top of its parent stack.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle("prayer times and alarm Compass")
                        .setContentText("It's "+namazName+" Time");
        Intent resultIntent = new Intent(this, PrayerTimeActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.from(this);
// Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(PrayerTimeActivity.class);

// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(0, mBuilder.getNotification());

    }
    public void getValuefromIntent()
    {
        Intent intent=getIntent();
        myCountryM.getAllDataCities("Saudi Arabia");
        Bundle bundle=intent.getExtras();
        // Missing keys keep the defaults: empty alarmid and name, "Shafi" school, and null
        // coordinates and time zone. Null values make the parsing in setNextDayAlarm throw, and
        // that is caught.
        if(bundle!=null)
        {
            if(bundle.containsKey("AlramId"))
                alarmid=bundle.getString("AlramId");
            if(bundle.containsKey("name"))
                namazName=bundle.getString("name");
            if(bundle.containsKey("lati"))
                latitude=bundle.getString("lati");
            if(bundle.containsKey("longi"))
                longitude=bundle.getString("longi");
            if(bundle.containsKey("timeZone"))
                timezone=bundle.getString("timeZone");
            if(bundle.containsKey("firka"))
                firka=bundle.getString("firka");
        }

    }
    public void setNextDayAlarm() {
        try {
            PrayTimeM myPrayer = new PrayTimeM();
            Calendar calendar = Calendar.getInstance();
            // The formatted string splits into year, month (one-based from "MM"), day, 12-hour
            // hour, minute and AM/PM. Only the first three parts are used.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/hh/mm/a");
            Date myDate = new Date();
            int hours = myDate.getHours();
            int minutes = myDate.getMinutes();
            // Moving the calendar one day ahead makes the times below be computed for tomorrow,
            // and the same calendar becomes the alarm's date.
            calendar.add(Calendar.DATE,1);
            String date = sdf.format(calendar.getTime());
            String array[] = date.split("/");
            // Exactly "Shafi" selects the Shafii Asr rule; any other value selects Hanafi.
            if (firka.equals("Shafi")) {
                myPrayer.setAsrJuristic(myPrayer.Shafii);
                myPrayer.getShafii();
            } else {
                myPrayer.setAsrJuristic(myPrayer.Hanafi);
                myPrayer.getHanafi();
            }
            myPrayer.setCalcMethod(myPrayer.MWL);
            myPrayer.setAdjustHighLats(myPrayer.AngleBased);
            paryerData = myPrayer.getDatePrayerTimes(Integer.parseInt(array[0]),
                    Integer.parseInt(array[1]),
                    Integer.parseInt(array[2]),
                    Double.parseDouble(latitude),
                    Double.parseDouble(longitude),
                    Double.parseDouble(timezone));
            // Drops the second-to-last entry, so the ids 0 to 5 index the six prayer times.
            paryerData.remove(paryerData.size() - 2);
            // The prayer id picks that prayer's time from tomorrow's list. An empty or non-numeric
            // id throws here, which is caught, and then no alarm is re-armed.
            setAlarm(paryerData.get(Integer.parseInt(alarmid)), Integer.parseInt(alarmid),calendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void startTimer()
    {
        // Every 500 ms the name is switched between visible and gone, so it blinks with a
        // one-second period. runOnUiThread is needed because TimerTask runs on the Timer's own
        // thread.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run()
            {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if(visible)
                        {   name.setVisibility(View.VISIBLE);
                            visible=false;
                        }
                        else
                        {
                            name.setVisibility(View.GONE);
                            visible=true;
                        }
                    }
                });
            }

        }, 0, 500);
    }
    @Override
    protected void onDestroy()
    {
        if(media!=null)
        {
            media.stop();
            media.release();
        }
        // Cancelling the timer stops it from posting visibility changes after the views are gone.
        timer.cancel();
        super.onDestroy();
    }
    public void setListener()
    {
        // Stop ends the sound, re-arms tomorrow's alarm and the silent alarms, then closes the
        // screen.
        stopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                media.stop();
                setNextDayAlarm();
                silentOption();
                finish();

            }
        });

        snoozImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                media.stop();
                finish();
                // Snooze needs a numeric alarm id to know which prayer to re-arm; without one the
                // screen just closes.
                if(alarmid==null)
                {
                    return;
                }
                if(alarmid.equals(""))
                    return;
                setAlarmSnooz(Integer.parseInt(alarmid));
            }
        });
        // Fires once because looping is off, so a clip played to the end re-arms and closes the
        // same way Stop does.
        media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                setNextDayAlarm();
                silentOption();
                finish();

            }
        });
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        setNextDayAlarm();
        silentOption();
    }
    /**
     * namaztime is "H:mm" in 24-hour form. The hour and minute are applied to the given calendar,
     * which is tomorrow's date. It moves a further day only if the result is still before now.
     */
    public void setAlarm(String namaztime,int num,Calendar calendar)
    {
        try
        {
            Date date = new Date();
            String array[]=namaztime.split(":");
            int hours=Integer.parseInt(array[0]);
            int minutes=Integer.parseInt(array[1]);
            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, 0);
            if (calendar.before(cal))
                calendar.add(Calendar.DATE, 1);
            Intent intent = new Intent(this, NotificationAlarmActivity.class);
            intent.putExtra("AlramId", ""+num);
            intent.putExtra("name", PrayTimeM.timeNames.get(num));
            intent.putExtra("lati", latitude);
            intent.putExtra("longi", longitude);
            intent.putExtra("timeZone", timezone);
            intent.putExtra("firka", firka);
            // The request code is the prayer id and the extras match those of setAlarmSnooz. With
            // FLAG_UPDATE_CURRENT, the same PendingIntent is reused and AlarmManager replaces any
            // alarm already set for this prayer.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, num, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarm.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), pendingIntent);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Adds adjt minutes to the current prayer's time; Index is not read. Example: "12:50" plus 15
     * gives 65 minutes, which becomes "13:5". "23:50" plus 15 gives "24:5", and lenient Calendar
     * turns hour 24 into 00:05 of the next day.
     */
    public String setAfterSilent(int Index, int adjt)
    {
        String data=paryerData.get(Integer.parseInt(alarmid));
        String array[]=data.split(":");
        int hours=Integer.parseInt(array[0]);
        int minutes=Integer.parseInt(array[1])+adjt;
        if(minutes>59)
        {
            hours++;
            minutes=minutes%60;
        }
        return ""+hours+":"+minutes;
    }


    /**
     * The stored value is "enabled,minutesBefore,minutesAfter" under "autoSilent" plus the prayer
     * index. Request codes 200 and 100 plus the prayer index, as DialogueMy gives them, stay clear of
     * the prayer ids, so these alarms never replace a prayer alarm or another prayer's pair.
     */
    public void silentOption()
    {
        // The stored text is split into three parts: the enabled flag and two minute offsets.
        String data = new StoreDataV(this).getTextData("autoSilent" + DialogueMy.getNamazIndex(namazName));
        if (data != "")
        {
            String[] array = data.split(",");
            if (array[0].equals("true")) {
                setAlarmSilent(setBeforeSilent(DialogueMy.getNamazIndex(namazName), Integer.parseInt(array[1])), 200, "Your moblile is going to Silent Mode press Ok button");
                setAlarmSilent(setAfterSilent(DialogueMy.getNamazIndex(namazName), Integer.parseInt(array[2])), 100, "Your moblile is going to Normal Mode press Ok button");
            }
        }
    }
    /**
     * Adds adjt minutes to the current prayer's time with the same one-hour carry as
     * setAfterSilent; Index is not read.
     */
    public String setBeforeSilent(int Index, int adjt)
    {
        String data=paryerData.get(Integer.parseInt(alarmid));
        String array[]=data.split(":");
        int hours=Integer.parseInt(array[0]);
        int minutes=Integer.parseInt(array[1])+adjt;
        if(minutes>59)
        {
            hours++;
            minutes=minutes%60;
        }
        return ""+hours+":"+minutes;
    }
    /**
     * Schedules SilentActivity for today at the given time, or tomorrow if that time has passed.
     * The message and id go along as extras, and seconds and milliseconds are zeroed so it fires
     * on the minute.
     */
    public void setAlarmSilent(String namaztime,int num,String silent) {
        Date date=new Date();
        String[] array=namaztime.split(":");
        int hours=Integer.parseInt(array[0]);
        int minutes=Integer.parseInt(array[1]);
        AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Calendar cal=Calendar.getInstance();
        Calendar calendar=Calendar.getInstance();
        calendar.set (Calendar.HOUR_OF_DAY,Integer.parseInt(array[0]));
        calendar.set (Calendar.MINUTE,Integer.parseInt(array[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        cal.setTime(date);
        if (calendar.before(cal)){
            calendar.add(Calendar.DATE, 1);
        }
        Intent intent = new Intent(this, SilentActivity.class);
        intent.putExtra("silent", silent);
        intent.putExtra("id", ""+num);
        PendingIntent pendingIntent = PendingIntent.getActivity( this, num + DialogueMy.getNamazIndex(namazName), intent , PendingIntent.FLAG_UPDATE_CURRENT);

        alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
    /**
     * Re-arms the same prayer five minutes from now on a whole minute. For example, 10:58:40 gives
     * 11:03:00, with Calendar carrying the minute into the hour. Because the request code matches
     * setAlarm, it replaces that prayer's pending alarm.
     */
    public void setAlarmSnooz(int num)
    {
        Date date=new Date();
        int hours=date.getHours();
        int minutes=date.getMinutes();
        AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Calendar cal=Calendar.getInstance();
        Calendar calendar=Calendar.getInstance();
        cal.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.add(Calendar.MINUTE,5);
        calendar.set(Calendar.SECOND, 0);
        if(calendar.before(cal))
            calendar.add(Calendar.DATE, 1);
        Intent intent = new Intent(this, NotificationAlarmActivity.class);
        intent.putExtra("AlramId", ""+num);
        intent.putExtra("name", PrayTimeM.timeNames.get(num));
        intent.putExtra("lati", latitude);
        intent.putExtra("longi", longitude);
        intent.putExtra("timeZone", timezone);
        intent.putExtra("firka", firka);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, num, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarm.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis() ,pendingIntent);
    }
    public void initGui()
    {
        name=(TextView)findViewById(R.id.namazName);
        name.setText("It's "+namazName+" Time");
        stopImage=(TextView)findViewById(R.id.stop);
        snoozImage=(TextView)findViewById(R.id.snooz);
    }
    private int getToneIndex()
    {
        // Tone index 0 is the default and selects "adhan0.mp3".
        SharedPreferences pref =getSharedPreferences("sharePref", Context.MODE_PRIVATE);
        return pref.getInt("Tone", 0);
    }
    /**
     * If the asset can't be opened or prepared, the exception is caught and the screen shows
     * without sound, so no completion event will come.
     */
    public void setMedia(){
        try {
            String filename="adhan"+getToneIndex()+".mp3";
            AssetFileDescriptor descriptor = getAssets().openFd(filename);
            media.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            media.prepare();
            media.setVolume(1f, 1f);
            media.setLooping(false);
            media.start();
        } catch (Exception e) {
        }
    }

}
