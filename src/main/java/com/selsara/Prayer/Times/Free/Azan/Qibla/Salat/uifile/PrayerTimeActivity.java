/*
 * Shows today's prayer times for a saved place, counts down to the next one, shows the Hijri date,
 * and lets the user arm a wake-up alarm for each prayer. onCreate reads the saved "text" place
 * setting, binds views and listeners, loads an ad unless a purchase is recorded, and starts a
 * main-thread loop that calls calculateParyerTime every second. Each onStart runs setPrayerTime:
 * readFile fills the shared city lists through CountryM, selectCountryAndValues loads the place
 * into dataValues, calculateParyerTime computes times with PrayTimeM and applies stored minute
 * shifts, and setAlarmImage re-arms AlarmManager alarms from the saved "audio" flags. The static
 * paryerData list of "hour:minute" strings, indexed 0 to 5 by row, is shared by the display, the
 * alarms and the static time helpers. Alarm flags are saved whenever the window loses focus, and
 * the showDialog flag decides whether the next tap acts or is swallowed.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.ads.Ads;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.customdialogue.DialogueMy;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.locationfile.LocationScript;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.CountryM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.PrayTimeM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.settingfile.Settings;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public class PrayerTimeActivity extends AppCompatActivity{




	/**
	 * Fields of the saved "text" place setting. calculateParyerTime reads [2] latitude, [3]
	 * longitude and [6] time zone, and setAlarm copies the same fields into each alarm intent, so
	 * it must hold at least seven entries before either runs.
	 */
	String[] dataValues;
	TextView countryText,timeText,dateText,diffText,fajarText,sunRiseText,zuharText
			,asarText,magribText,ishaText,fajarTime,ishraTime,zuharTime,asarTime,margibTime
			,ishaTime,islmaicTimeText;
	RelativeLayout fajarLayout,sunRiseLayout,zuharLayout,asarLayout,magribLayout,ishaLayout;
	ScrollView scrollView;

	ImageView fajarAudio,sunRiseAudio,zuharAudio,asarAudio,magribAudio,ishaAudio,back;
	private DBaseFile file;

	/**
	 * These lists are shared across instances and readable by other classes; readFile clears and
	 * refills the city, coordinate and time zone lists each time the screen starts.
	 */
	public static ArrayList<String>getData=new ArrayList<String>();
	/**
	 * Today's times as "hour:minute" strings with a 24-hour hour, indexed to match the six rows, 0
	 * Fajr through 5 Isha. It is null until calculateParyerTime first runs, and that method
	 * replaces it once a second.
	 */
	public static ArrayList<String>paryerData;
	public static ArrayList<String>country=new ArrayList<String>();
	public static ArrayList<String>cites=new ArrayList<String>();
	public static ArrayList<String>latitude=new ArrayList<String>();
	public static ArrayList<String>timeZone=new ArrayList<String>();
	public static ArrayList<String>longitude=new ArrayList<String>();

	Spinner citySpinner;
	/**
	 * Set in the constructor, so it refers to the most recently constructed instance of this
	 * activity until that instance is destroyed.
	 */
	public static Context context;

	private StoreDataV storeDataV;
	private Ads myAds;

	NotificationManager notificationManager;
	/**
	 * The index is the Hijri month number minus one, as getIslamicTime reads it.
	 */
	String[] hijriMonthName={"Muharram","Safar","Rabi al-Awwal","Rabi al-Akhir","Jamadi al-Awwal","Jamadi al-Akhir","Rajab","Sha'ban","Ramadhan","Shawwal","Zilqad","Zilhajj"};

	int notificationId=1;
	private Typeface custom_font;
	/**
	 * These are built in field initializers, so they receive this activity before onCreate has
	 * run.
	 */
	public DialogueMy customDialog=new DialogueMy(PrayerTimeActivity.this);

	private final String DEV_HASH="YOUR_DEV_HASH";

	public CountryM countryMData=new CountryM(PrayerTimeActivity.this);
	/**
	 * Alarm flags are kept as the text "true" or "false"; onWindowFocusChanged joins five of them,
	 * without sunrise, into the saved "audio" setting.
	 */
	public String fajaralarm="false";
	public String zuharAlarm="false";
	public String sunRiseAlarm="false";
	public String asarAlarm="false";
	public String magribAlarm="false";
	public String ishaAlarm="false";
	private LocationScript myLocation;
	int index=3;
	/**
	 * Each check flag is the opposite of its alarm flag. It is true while that prayer's alarm is
	 * off, so the next tap on its speaker icon turns the alarm on.
	 */
	boolean fajarCheck=true;
	boolean sunRiseCheck=true;
	boolean zuharCheck=true;
	boolean asarCheck=true;
	boolean magribCheck=true;
	boolean ishaCheck=true;
	/**
	 * Gate for row and icon taps: while it is false, a tap only sets it back to true and does
	 * nothing else. showMenu flips it.
	 */
	boolean showDialog=true;
	Timer timer = new Timer();
	/**
	 * Set by startTimer; onDestroy uses it to stop the once-a-second refresh.
	 */
	private Handler handler;
	/**
	 * Code 0 to 4 for calculasMethod, in the same order as calMethods; "2", Muslim World League,
	 * is the default.
	 */
	public String calMethod="2";
	String[] calMethods={"Umm Al-Qura,Makkah","University Of Islamic Sciences, Karachi","Muslim World League","Egyptian General Authority of Survey ","Islamic Sociey of North America"};
	/**
	 * "Shafi" selects the Shafii Asr rule in calculateParyerTime; any other stored value selects
	 * Hanafi.
	 */
	String firka="Shafi";
	/**
	 * 30 * 60 * 1000 = 1,800,000 ms. The constants below double or multiply it, giving 3,600,000
	 * for an hour, 43,200,000 for half a day and 86,400,000 for a day.
	 */
	public static final long INTERVAL_HALF_HOUR = 30 * 60 * 1000;
	public static final long INTERVAL_FIFTEEN_MINUTES = 15 * 60 * 1000;
	public static final long INTERVAL_HOUR = 2 * INTERVAL_HALF_HOUR;
	public static final long INTERVAL_HALF_DAY = 12 * INTERVAL_HOUR;
	public static final long INTERVAL_DAY = 2 * INTERVAL_HALF_DAY;

	public PrayerTimeActivity(){
		super();
		context=this;
	}

	/**
	 * Restores the five saved alarm toggles from "audio" in the order Fajr, Dhuhr, Asr, Maghrib,
	 * Isha; sunrise is not stored. It re-registers or cancels each alarm using today's time from
	 * paryerData, so calculateParyerTime must have run first. With no saved value it returns at
	 * once and leaves icons and alarms as they are.
	 */
	public void setAlarmImage(){
		if(storeDataV.getTextData("audio").equals(""))return;

		// Needs five comma-separated fields; with fewer, indexing sets throws
		// ArrayIndexOutOfBoundsException.
		String[] sets=storeDataV.getTextData("audio").split(",");

		if(sets[0].equals("true")){
			fajaralarm="true";
			fajarCheck=false;
			setAlarm(paryerData.get(0),0);
			fajarAudio.setImageResource(R.drawable.ic_volume_up);
		}else {
			fajaralarm="false";
			fajarCheck=true;
			removeAlarm(paryerData.get(0),0);
			fajarAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
		}
		if(sets[1].equals("true")){
			zuharAlarm="true";
			zuharCheck=false;
			setAlarm(paryerData.get(2),2);
			zuharAudio.setImageResource(R.drawable.ic_volume_up);
		}else {
			zuharAlarm="false";
			zuharCheck=true;
			removeAlarm(paryerData.get(2),2);
			zuharAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
		}
		if(sets[2].equals("true")){
			asarAlarm="true";
			asarCheck=false;
			setAlarm(paryerData.get(3),3);
			asarAudio.setImageResource(R.drawable.ic_volume_up);
		}else {
			asarAlarm="false";
			asarCheck=true;
			removeAlarm(paryerData.get(3),3);
			asarAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
		}
		if(sets[3].equals("true")){
			magribAlarm="true";
			magribCheck=false;
			setAlarm(paryerData.get(4),4);
			magribAudio.setImageResource(R.drawable.ic_volume_up);
		}else {
			magribAlarm="false";
			magribCheck=true;
			removeAlarm(paryerData.get(4),4);
			magribAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
		}
		if(sets[4].equals("true")){
			ishaAlarm="true";
			ishaCheck=false;
			setAlarm(paryerData.get(5),5);
			ishaAudio.setImageResource(R.drawable.ic_volume_up);
		}else {
			ishaAlarm="false";
			ishaCheck=true;
			removeAlarm(paryerData.get(5),5);
			ishaAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
		}
	}

	/**
	 * Refills the shared lists for the saved country, or for Saudi Arabia when nothing is saved.
	 * getAllDataCities returns parallel lists, and entries 0, 1, 2 and 4 are taken as city names,
	 * latitudes, longitudes and time zones, so position k in each list describes the same city.
	 * setPrayerTime catches the declared IOException and carries on.
	 */
	public void readFile() throws IOException{
		getData.clear();
		country.clear();
		cites.clear();
		latitude.clear();
		longitude.clear();
		timeZone.clear();
		countryMData.getAllCountires();

		ArrayList<ArrayList<String>> arr;
		if (storeDataV.getTextData("text").equals("")){

			arr=countryMData.getAllDataCities("Saudi Arabia");
			country=countryMData.myCountries;
			cites=arr.get(0);
			latitude=arr.get(1);
			longitude=arr.get(2);
			timeZone=arr.get(4);
			// With no saved place, the method code falls back to "2", Muslim World League.
			calMethod="2";
		}else{
			String t=storeDataV.getTextData("text");

			String[] cou=storeDataV.getTextData("text").split(",");
			int index=countryMData.myCountries.indexOf(cou[0]);

			arr=countryMData.getAllDataCities(cou[0]);
			cites=arr.get(0);
			latitude=arr.get(1);
			longitude=arr.get(2);
			timeZone=arr.get(4);
			country=countryMData.myCountries;
			// Parsing and re-printing normalizes the code, so "02" becomes "2" and matches
			// calculasMethod. A non-numeric field throws NumberFormatException here.
			calMethod=""+Integer.parseInt(cou[7]);
		}
	}


	/**
	 * On losing focus, the five alarm flags are saved. On regaining focus, a false showDialog is
	 * passed to showMenu, which flips it to true so the next tap acts again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus){
		super.onWindowFocusChanged(hasWindowFocus);
		if(!hasWindowFocus){
			// The order must match setAlarmImage: Fajr, Dhuhr, Asr, Maghrib, Isha. For example,
			// "true,false,false,false,true" arms Fajr and Isha on the next start.
			String sets=fajaralarm+","+zuharAlarm+","+asarAlarm+","+magribAlarm+","+ishaAlarm;
			storeDataV.saveTextData("audio", sets);
		}else{
			if(!showDialog){
				showDialog=false;
				showMenu();
			}
		}

	}

	/**
	 * Posts a notification whose tap reopens this activity with the message and title as extras.
	 * It always uses id 1, so each call replaces the previous notification instead of stacking.
	 */
	public void setNotification(String name){
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		CharSequence from = "prayer Time And alarm Compass";
		String message = "It's "+name+" prayer Time";

		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.icon,
				"1. My Notification TickerText", when);
		Intent notificationIntent = new Intent(getApplicationContext(),PrayerTimeActivity.class);
		notificationIntent.putExtra("extendedText", message);
		notificationIntent.putExtra("extendedTitle", from);

		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent, 0);
		notification.contentIntent=contentIntent;
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, from);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, message);
		notificationId=1;
		notificationManager.notify(1, notification);
	}

	/**
	 * Order matters here. initGui binds the views and the DBaseFile that setListener and showAds
	 * use, and startTimer comes last because its loop writes to those views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main_activity);

		storeDataV  =new StoreDataV(this);
		// "text" is comma-separated: [0] country, [1] city, [2] latitude, [3] longitude, [5]
		// juristic school, [6] time zone, [7] method index. selectCountryAndValues splits it again
		// on every onStart, so a city chosen in Settings takes effect on return.
		dataValues = storeDataV.getTextData("text").split(",");
		initGui();
		setListener();

		myAds=new Ads(this);
		showAds();
		startTimer();
	}

	@Override
	protected void onDestroy(){
		// Drops the self-reposting refresh runnable; otherwise it would keep running and keep this
		// activity reachable after it is gone.
		handler.removeCallbacksAndMessages(null);
		timer.cancel();
		// A newer instance may already have taken the static slot, so only this instance's own
		// reference is cleared.
		if(context==this)context=null;
		super.onDestroy();
	}

	@Override
	protected void onStart(){
		// Runs before super.onStart so times, place and alarms are current each time the screen
		// returns, for example from Settings. selectCountryAndValues runs again here even though
		// setPrayerTime already calls it.
		setPrayerTime();
		selectCountryAndValues();
		super.onStart();
	}
	/**
	 * readFile must come before selectCountryAndValues, whose default branch reads the first
	 * latitude, longitude and time zone. calculateParyerTime then needs dataValues, and
	 * setAlarmImage needs the paryerData that calculateParyerTime produces.
	 */
	public void setPrayerTime(){
		try {
			readFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		selectCountryAndValues();
		calculateParyerTime();
		setIslamicDate();
		setAlarmImage();
	}

	public void setIslamicDate(){
		Date today=new Date();
		// Date's getYear counts from 1900 and getMonth from 0, so both are shifted to a calendar
		// year and a 1-based month before conversion.
		String islamic=getIslamicTime(today.getYear()+1900,today.getMonth()+1,today.getDate());
		islmaicTimeText.setText(""+islamic);
	}

	/**
	 * Runs only when DBaseFile holds no purchase flag (default false). The view stays GONE until
	 * onAdLoaded makes it visible, so a failed load leaves no empty space.
	 */
	private void showAds() {
		// Look up the AdView as a resource and load a request.
		boolean isPurchased=file.getBooleanData(DBaseFile.purchaseKey,false);
		if(!isPurchased){
			final AdView adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest=new AdRequest.Builder()
					.addTestDevice("YOUR_TEST_DEVICE_ID")
					.addTestDevice("TEST_DEVICE_ID")
					.build();
			adView.loadAd(adRequest);
			adView.setVisibility(View.GONE);
			adView.setAdListener(new AdListener(){
						 @Override
						 public void onAdLoaded(){
							 super.onAdLoaded();
							 adView.setVisibility(View.VISIBLE);
						 }
					 }
			);
		}
	}


	/**
	 * Sets dataValues and firka from the saved "text" setting and shows "city , country". The
	 * default branch builds the same eight-field layout from the first entries of the lists
	 * readFile has just filled, so it throws if those lists are empty.
	 */
	public void selectCountryAndValues(){
		if (storeDataV.getTextData("text").equals("")){
			countryText.setText("Afif, Saudi Arabia");
			firka="Shafi";
			// Afif is the first city of the Saudi Arabia list that readFile falls back to.
			dataValues=new String[]{"Saudi Arabia","Afif",latitude.get(0),longitude.get(0),"",firka,timeZone.get(0),calMethod};
		}else {
			String[] sets=storeDataV.getTextData("text").split(",");
			dataValues=sets;
			// Index 5 holds the juristic school, which calculateParyerTime compares with "Shafi".
			firka=sets[5];
			countryText.setText(sets[1]+" , "+sets[0]);
		}
	}
	/**
	 * Builds "y-m-d", parses it with the "yyyy-M-d" pattern and returns the English weekday name,
	 * such as "Monday"; calculateParyerTime keeps the first three letters.
	 */
	public String getDayFromDate(int y, int m, int d) throws ParseException {
		String dateString = String.format("%d-%d-%d", y, m, d);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		String dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH)
				.format(sdf.parse(dateString));
		String month = new SimpleDateFormat("MMM").format(sdf.parse(dateString));
		return dayOfTheWeek;
	}
	/**
	 * Uses the same parse, but formats the month in the default locale, so its abbreviation
	 * follows the device language.
	 */
	public String getMonthFromDate(int y, int m, int d) throws ParseException {
		String dateString = String.format("%d-%d-%d", y, m, d);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		String month = new SimpleDateFormat("MMM").format(sdf.parse(dateString));
		return month;
	}

	/**
	 * Recomputes everything on screen, once a second from startTimer and once per onStart. It
	 * reads the clock, sets the date and time text, computes times with PrayTimeM, applies the
	 * stored day/night shift and then the per-prayer shifts, and fills the six rows, the highlight
	 * and the countdown.
	 */
	public void calculateParyerTime(){

		PrayTimeM prayers=new PrayTimeM();

		Calendar c = Calendar.getInstance();
		// "hh" is the 12-hour clock (01 to 12) and "a" the AM/PM marker. Splitting on "/"
		// therefore gives seven parts: year, month, day, hour, minute, second and marker, and
		// timeText shows the 12-hour form.
		String inputPattern = "yyyy/MM/dd/hh/mm/ss/a";
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		String date = inputFormat.format(c.getTime());
		String[] dateData1 = date.split("/");
		try {
			String day = getDayFromDate(Integer.parseInt(dateData1[0]), Integer.parseInt(dateData1[1]),Integer.parseInt(dateData1[2]));
			String month = getMonthFromDate(Integer.parseInt(dateData1[0]), Integer.parseInt(dateData1[1]),Integer.parseInt(dateData1[2]));
			dateText.setText(day.substring(0,3)+", "+dateData1[2]+" "+month);
			String hours=dateData1[3];
			String minute=dateData1[4];
			String sec=dateData1[5];
			String stamp=dateData1[6];


			timeText.setText(dateData1[3]+":"+dateData1[4]+":"+dateData1[5]+" "+dateData1[6]);

			int hh=Integer.parseInt(dateData1[3]);
			int mm=Integer.parseInt(dateData1[4]);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if(firka.equals("Shafi")){
			prayers.setAsrJuristic(prayers.Shafii);
		}else{
			prayers.setAsrJuristic(prayers.Hanafi);
		}
		calculasMethod(prayers);

		// The offsets are all zero, so tune leaves every time unchanged; shifts are applied later
		// from stored settings.
		prayers.setAdjustHighLats(prayers.AngleBased);
		int []offsets = {0, 0, 0, 0, 0, 0, 0}; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
		prayers.tune(offsets);
		Double lat=adjustLatitude(dataValues[2]);
		Double lng=adjustLongitude(dataValues[3]);

		String[] dateData = date.split("/");
		// The date parts come from the same formatted string, so the times match the date on
		// screen. The last argument is the stored time zone field, parsed as a double.
		paryerData = prayers.getDatePrayerTimes(Integer.parseInt(dateData[0]), Integer.parseInt(dateData[1]), Integer.parseInt(dateData[2]), lat, lng, Double.parseDouble(dataValues[6]));
		// Drops the entry just before the last so the list lines up with the six rows, which the
		// following code reads at indexes 0 to 5.
		paryerData.remove(paryerData.size()-2);
		// The global day/night shift is applied first and then ajustTime's per-prayer shifts, so
		// the two add up. For example, a shift of 60 and an Asr shift of -10 move "15:30" to
		// "16:30" and then to "16:20".
		applyDayNightSetting();
		ajustTime();
		// The result is "hours:minutes:index" for the next time. Hours and minutes pick one of the
		// three countdown texts below, and the index picks the row to highlight and the name to
		// show.
		String[] timeDiff = getTimeDiff(paryerData, Integer.parseInt(dateData1[3]), Integer.parseInt(dateData1[4]),dateData1[5]).split(":");
		hightlistParyerTime(Integer.parseInt(timeDiff[2]));
		// "0:0:i" reads "It's X time" for the whole minute that time falls in, "0:m:i" shows
		// minutes only, and anything else shows hours and minutes.
		if (Integer.parseInt(timeDiff[0]) == 0) {
			if (Integer.parseInt(timeDiff[1]) == 0) {
				diffText.setText("It's "	+ PrayTimeM.timeNames.get(Integer.parseInt(timeDiff[2]))+ " time");
			} else {
				diffText.setText(PrayTimeM.timeNames.get(Integer.parseInt(timeDiff[2]))+ " After "+ timeDiff[1]+ " mins");
			}
		} else {
			diffText.setText(PrayTimeM.timeNames.get(Integer.parseInt(timeDiff[2]))+ " After "+ timeDiff[0] + " hour & "+ timeDiff[1] + " mins");
		}

		// setFormate labels AM or PM from the 24-hour hour before setTimeFormat converts it to a
		// 12-hour clock, so "15:5" becomes "03:05 PM".
		ArrayList<String> getAmPm = setFormate(paryerData);
		fajarTime.setText(setTimeFormat(paryerData.get(0))+" "+getAmPm.get(0));
		ishraTime.setText(setTimeFormat(paryerData.get(1))+" "+getAmPm.get(1));
		zuharTime.setText(setTimeFormat(paryerData.get(2))+" "+getAmPm.get(2));
		asarTime.setText(setTimeFormat(paryerData.get(3))+" "+getAmPm.get(3));
		margibTime.setText(setTimeFormat(paryerData.get(4))+" "+getAmPm.get(4));
		ishaTime.setText(setTimeFormat(paryerData.get(5))+" "+getAmPm.get(5));
	}

	/**
	 * A value without a decimal point is read as ten-thousandths of a degree, so "214500" gives
	 * 21.45, while "21.45" is used as it is. Parsing happens first in either case, so a non-number
	 * throws NumberFormatException.
	 */
	public Double adjustLatitude(String lati){
		Double parsed=Double.parseDouble(lati);
		double degrees=0.0;
		if (!lati.contains(".")){
			degrees=parsed/10000;
		}else{
			degrees=Double.parseDouble(lati);
		}
		return degrees;
	}
	/**
	 * Follows the same rule as adjustLatitude: "396500" gives 39.65 and "39.65" stays 39.65.
	 */
	public Double adjustLongitude(String longi){
		Double parsed=Double.parseDouble(longi);
		double degrees=0.0;
		if (!longi.contains(".")){
			degrees=parsed/10000;
		}else{
			degrees=Double.parseDouble(longi);
		}
		return degrees;
	}

	/**
	 * Applies up to six stored per-prayer shifts under the keys "At0" to "At5". Each is
	 * "index,minutes"; for example, "3,-10" moves entry 3 back ten minutes. The stored index
	 * decides which entry moves, not the key number. Adding at index and then removing index+1
	 * replaces the entry in place.
	 */
	public void ajustTime() {
		String detail=storeDataV.getTextData("At0");
		if(!detail.equals("")){
			String[]parts=detail.split(",");
			int index=Integer.parseInt(parts[0]);
			int time=Integer.parseInt(parts[1]);
			paryerData.add(index,addMin(time,paryerData.get(index)));
			paryerData.remove(index+1);
		}
		String detail1=storeDataV.getTextData("At1");
		if(!detail1.equals("")){
			String[]parts=detail1.split(",");
			int index=Integer.parseInt(parts[0]);
			int time=Integer.parseInt(parts[1]);
			paryerData.add(index,addMin(time,paryerData.get(index)));
			paryerData.remove(index+1);
		}
		String detail2=storeDataV.getTextData("At2");
		if(!detail2.equals("")){
			String[]parts=detail2.split(",");
			int index=Integer.parseInt(parts[0]);
			int time=Integer.parseInt(parts[1]);
			paryerData.add(index,addMin(time,paryerData.get(index)));
			paryerData.remove(index+1);
		}
		String detail3=storeDataV.getTextData("At3");
		if(!detail3.equals("")){
			String[]parts=detail3.split(",");
			int index=Integer.parseInt(parts[0]);
			int time=Integer.parseInt(parts[1]);
			paryerData.add(index,addMin(time,paryerData.get(index)));
			paryerData.remove(index+1);
		}
		String detail4=storeDataV.getTextData("At4");
		if(!detail4.equals("")){
			String[]parts=detail4.split(",");
			int index=Integer.parseInt(parts[0]);
			int time=Integer.parseInt(parts[1]);
			paryerData.add(index,addMin(time,paryerData.get(index)));
			paryerData.remove(index+1);
		}
		String detail5=storeDataV.getTextData("At5");
		if(!detail5.equals("")){
			String[]parts=detail5.split(",");
			int index=Integer.parseInt(parts[0]);
			int time=Integer.parseInt(parts[1]);
			paryerData.add(index,addMin(time,paryerData.get(index)));
			paryerData.remove(index+1);
		}
	}

	/**
	 * Reads "dn" as "flag,minutes" and, when the flag is "true", moves every time by that many
	 * minutes. The minutes are parsed before the flag is checked, so that field must be numeric
	 * even when the flag is "false".
	 */
	public void applyDayNightSetting() {
		String daynight=storeDataV.getTextData("dn");
		if(daynight.equals(""))return;
		String[] split=daynight.split(",");
		int pushTime=Integer.parseInt(split[1]);
		if(split[0].equals("true")){
			// Insert-then-remove keeps the size fixed, so x visits each original entry exactly
			// once.
			for(int x=0;x<paryerData.size();x++){
				paryerData.add(x,addMin(pushTime,paryerData.get(x)));
				paryerData.remove(x+1);
			}
		}
	}

	/**
	 * Each code from 0 to 4 selects one method. Any other value makes no call and leaves whatever
	 * method PrayTimeM starts with.
	 */
	public void calculasMethod(PrayTimeM prayers){
		if(calMethod.equals("0")){
			prayers.setCalcMethod(prayers.Makkah);
		}
		if(calMethod.equals("1")){
			prayers.setCalcMethod(prayers.Karachi);
		}
		if(calMethod.equals("2")){
			prayers.setCalcMethod(prayers.MWL);
		}
		if(calMethod.equals("3")){
			prayers.setCalcMethod(prayers.Egypt);
		}
		if(calMethod.equals("4")){
			prayers.setCalcMethod(prayers.ISNA);
		}
	}

	/**
	 * Returns the stored time at index shifted by delay minutes. paryerData must already be filled
	 * by calculateParyerTime, because it is null before that.
	 */
	public static String applyAlarmDelay(String delay,int index){
		return addMin(Integer.parseInt(delay), paryerData.get(index));
	}

	/**
	 * Carries minutes into hours, keeping minutes in 0 to 59; hours are not
	 * wrapped at 24. For example, "5:50" plus 15 gives "6:5", and "5:10" minus 15 gives "4:55".
	 * Minutes are not zero-padded.
	 */
	public static String addMin(int min,String timein){

		String []addmin=timein.split(":");
		int h=Integer.parseInt(addmin[0]);
		int m=Integer.parseInt(addmin[1])+min;
		if(m>=60){
			h=h+m/60;
			m=m%60;
		}
		if(m<0){
			h=h+Math.floorDiv(m,60);
			m=Math.floorMod(m,60);
		}
		return h+":"+m;
	}

	/**
	 * Compares prayerTime in order against the current clock (hour from "HH", minute from "mm")
	 * and returns "hours:minutes:index" for the first entry not yet past, so the list must be in
	 * time order. If every entry is past, it counts to the first entry tomorrow with index 0. Any
	 * exception yields "0:0:0", which shows the first name as current and highlights row 0.
	 */
	public static String getTimeDiff(ArrayList<String>prayerTime,int hour,int min,String time){
		ArrayList<String>diffTime=new ArrayList<String>();
		try {
			String str =prayerTime.get(1);
			String[]ctime=str.split(" ");
			Date mydate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("HH");
			String currentTime = sdf.format(mydate);
			SimpleDateFormat sdfMin = new SimpleDateFormat("mm");
			String currentMin = sdfMin.format(mydate);
			String[] time1=null;
			int prayerHour=0;
			for(int i=0;i<prayerTime.size();i++){
				time1 = prayerTime.get(i).split(":");

				prayerHour=Integer.parseInt(time1[0]);
				int currentHour=Integer.parseInt(currentTime);
				// Only entries whose hour is at or after the current hour are considered. At
				// 13:40, for example, Dhuhr "12:10" is skipped and Asr "15:30" becomes the first
				// match.
				if(prayerHour>=currentHour){
					String str_hour="";
					String str_min="";
					str_hour=""+(Integer.parseInt(time1[0])-Integer.parseInt(currentTime));

					// Minutes borrow an hour here. At 13:40 for "15:30", the 2-hour difference
					// becomes 1 and the minutes become 30 + (60 - 40) = 50, giving "1:50:3".
					if(Integer.parseInt(time1[1])<Integer.parseInt(currentMin)){
						int howMany=60-Integer.parseInt(currentMin);
						int hour2;
						int min2;
						if(Integer.parseInt(str_hour)>0){
							hour2=Integer.parseInt(str_hour)-1;
							min2=Integer.parseInt(time1[1])+howMany;
							str_hour=""+hour2;
							str_min=""+min2;
						}else{
							// The hour matches but the minute has already passed, so the entry is
							// over and the search moves on to the next one.
							if(Integer.parseInt(currentMin)>Integer.parseInt(time1[1])){
								continue;
							}else{
								str_min=""+(Integer.parseInt(time1[1])-Integer.parseInt(currentMin));
							}
						}

					}else{
						str_min=""+(Integer.parseInt(time1[1])-Integer.parseInt(currentMin));
					}
					// Only the first entry added is returned.
					diffTime.add(str_hour+":"+str_min+":"+i);
				}
			}
			if(diffTime.size()<1){
				// With nothing left today, the count runs over midnight to tomorrow's Fajr: 24
				// minus the current hour plus the Fajr hour.
				String[] fajrParts = prayerTime.get(0).split(":");
				int fajrHour=Integer.parseInt(fajrParts[0]);
				String str_hour="";
				String str_min="";
				int hour2;
				int min2;
				// For example, at 21:20 with Fajr at "4:35": 24 - 21 + 4 = 7 hours and 35 - 20 =
				// 15 minutes, giving "7:15:0".
				str_hour=""+(24-Integer.parseInt(currentTime)+fajrHour);
				if(Integer.parseInt(fajrParts[1])<Integer.parseInt(currentMin)){
					int howMany=60-Integer.parseInt(currentMin);
					hour2=Integer.parseInt(str_hour)-1;
					min2=Integer.parseInt(fajrParts[1])+howMany;
					str_hour=""+hour2;
					str_min=""+min2;

				}else{
					str_min=""+(Integer.parseInt(fajrParts[1])-Integer.parseInt(currentMin));
				}
				diffTime.add(str_hour+":"+str_min+":0");

			}

		} catch (Exception e) {
			e.printStackTrace();
			return "0:0:0";
		}

		return diffTime.get(0);
	}
	/**
	 * Clears every row's background, then highlights the row for index.
	 */
	public void hightlistParyerTime(int index){
		// An index outside 0 to 5 leaves no row highlighted.
		for(View row:new View[]{fajarLayout,sunRiseLayout,zuharLayout,asarLayout,magribLayout,ishaLayout})
			row.setBackground(null);
		if (index==0){
			fajarLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.bg_selected_main));
		}
		if (index==1){
			sunRiseLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.bg_selected_main));
		}

		if (index==2){
			zuharLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.bg_selected_main));
		}
		if (index==3){
			asarLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.bg_selected_main));
		}
		if (index==4){
			magribLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.bg_selected_main));
		}
		if (index==5){
			ishaLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.bg_selected_main));

		}
	}

	/**
	 * Turns "hour:minute" into a zero-padded 12-hour "hh:mm". Hours 0 and 12 both show as 12, so
	 * "0:7" gives "12:07", and an unwrapped hour of 24 from addMin also shows as 12.
	 */
	public static String setTimeFormat(String time){
		String str="";
		String[]time24=time.split(":");
		int hour=Integer.parseInt(time24[0])%12;
		int minute=Integer.parseInt(time24[1]);
		String min=setformate(""+minute);
		if(hour==0){
			hour=12;
		}
		str=setformate(""+hour)+":"+""+min;
		return str;
	}
	/**
	 * Produces one "AM" or "PM" per entry, with "PM" for hour 12 or more. Parsing stops at the
	 * first malformed entry and returns the labels gathered so far.
	 */
	public static ArrayList<String> setFormate(ArrayList<String> times){
		ArrayList<String>getFormate=new ArrayList<String>();
		try{
			for(int i=0;i<times.size();i++){
				String[] pray=times.get(i).split(":");
				String str="";
				int hour=Integer.parseInt(pray[0]);
				if(hour>=12){
					str="PM";
				}else{
					str="AM";
				}
				getFormate.add(str);
			}
		}catch(Exception e){

		}
		return getFormate;
	}
	/**
	 * Pads a single digit with "0", so "5" gives "05" while "05" and "12" come back unchanged.
	 * 0+min concatenates because min is a String.
	 */
	public static String setformate(String min){
		if(Integer.parseInt(min)<10){
			if(min.length()==1){
				return 0+min;
			}
			else{
				return min;
			}
		}else{
			return min;
		}


	}


	public  void startTimer(){
		// Handler() binds to the calling thread's looper, the main thread from onCreate, so the
		// runnable may touch views. It re-posts itself every 1000 ms until onDestroy.
		handler = new Handler();
		try {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					calculateParyerTime();
					handler.postDelayed(this, 1000);
				}
			};
			// The first run is posted rather than called, so it happens on a later turn of the
			// main loop, after onCreate returns.
			handler.post(runnable);
		}catch (Exception e){e.printStackTrace();}

	}


	/**
	 * Schedules a one-shot RTC_WAKEUP alarm that opens NotificationAlarmActivity at pryerTime
	 * today, or tomorrow if that moment has passed: "15:30" set at 16:00 fires tomorrow at 15:30.
	 * Calendar.set leaves seconds and milliseconds at the current clock values.
	 */
	public void setAlarm(String pryerTime,int i){
		SetAlarm(this);

		Date dateNow = new Date();

		int h=0,m=0;

		String[] time=pryerTime.split(":");
		h=Integer.parseInt(time[0]);
		m=Integer.parseInt(time[1]);

		AlarmManager am=(AlarmManager)getSystemService(Context.ALARM_SERVICE);


		Calendar cal_alarm = Calendar.getInstance();
		Calendar cal_now = Calendar.getInstance();

		int year = cal_alarm.get(Calendar.YEAR);
		int month = cal_alarm.get(Calendar.MONTH);
		int day = cal_alarm.get(Calendar.DATE);

		// Calendar is lenient by default, so an hour of 24 from addMin, or day+1 at the end of a
		// month, rolls over into the next day or month.
		cal_alarm.set(year,month,day,h,m);

		cal_now.setTime(dateNow);

		if(cal_alarm.before(cal_now)){
			cal_alarm.set(Calendar.DATE,day+1);
		}
		Intent intent=new Intent(this,NotificationAlarmActivity.class);
		intent.putExtra("AlramId",""+i);
		intent.putExtra("name",PrayTimeM.timeNames.get(i));
		intent.putExtra("lati",dataValues[2]);
		intent.putExtra("longi", dataValues[3]);
		intent.putExtra("timeZone",dataValues[6]);
		intent.putExtra("firka",firka);
		// The request code i gives each prayer its own PendingIntent, and FLAG_UPDATE_CURRENT
		// replaces the extras when the same prayer is set again.
		PendingIntent pi=PendingIntent.getActivity(this,i,intent,PendingIntent.FLAG_UPDATE_CURRENT);
		am.set(AlarmManager.RTC_WAKEUP, cal_alarm.getTimeInMillis(), pi);
	}
	public void SetAlarm(Context context)
	{
	}


	/**
	 * Builds an intent with the same component and request code i as setAlarm. Extras take no part
	 * in PendingIntent matching, so this finds and cancels that prayer's alarm.
	 */
	public void removeAlarm(String pryerTime,int i){
		AlarmManager am=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
		Intent intent=new Intent(this,NotificationAlarmActivity.class);
		PendingIntent pi=PendingIntent.getActivity(this,i,intent,0);

		am.cancel(pi);

	}

	/**
	 * Speaker icons toggle each prayer's alarm, and row taps open customDialog with that prayer's
	 * name; either acts only when showDialog is true. This must run after initGui has bound the
	 * views.
	 */
	public void setListener(){
		fajarAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					// Turns the alarm on when the check flag says it is off and cancels it
					// otherwise. The icon and both flags change together, so setAlarmImage and the
					// saved "audio" string stay in agreement.
					if(fajarCheck || fajaralarm=="false"){
						fajaralarm="true";
						setAlarm(paryerData.get(0),0);
						fajarAudio.setImageResource(R.drawable.ic_volume_up);
						fajarCheck=false;
					}else {
						fajaralarm="false";
						removeAlarm(paryerData.get(0),0);
						fajarAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
						fajarCheck=true;
					}
				}

			}
		});

		sunRiseAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					// Sunrise toggles the same way, but its flag is not part of the saved "audio"
					// string, so it is not restored on the next start.
					if(sunRiseCheck || sunRiseAlarm=="false"){
						sunRiseAlarm="true";
						setAlarm(paryerData.get(1),1);
						sunRiseAudio.setImageResource(R.drawable.ic_volume_up);
						sunRiseCheck=false;
					}else {
						sunRiseAlarm="false";
						removeAlarm(paryerData.get(1),1);
						sunRiseAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
						sunRiseCheck=true;
					}
				}
			}
		});

		zuharAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					if(zuharCheck || zuharAlarm=="false"){
						zuharAlarm="true";
						setAlarm(paryerData.get(2),2);
						zuharAudio.setImageResource(R.drawable.ic_volume_up);
						zuharCheck=false;
					}else {
						zuharAlarm="false";
						removeAlarm(paryerData.get(2),2);
						zuharAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
						zuharCheck=true;
					}
				}

			}
		});

		asarAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					if(asarCheck || asarAlarm=="false"){
						asarAlarm="true";
						setAlarm(paryerData.get(3),3);
						asarAudio.setImageResource(R.drawable.ic_volume_up);
						asarCheck=false	;
					}else {
						asarAlarm="false";
						removeAlarm(paryerData.get(3),3);
						asarAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
						asarCheck=true;
					}
				}

			}
		});

		magribAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					if(magribCheck || magribAlarm=="false"){
						magribAlarm="true";
						setAlarm(paryerData.get(4),4);
						magribAudio.setImageResource(R.drawable.ic_volume_up);
						magribCheck=false;
					}else {
						magribAlarm="false";
						removeAlarm(paryerData.get(4),4);
						magribAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
						magribCheck=true;
					}
				}

			}
		});

		ishaAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					if(ishaCheck || ishaAlarm=="false"){
						ishaAlarm="true";
						setAlarm(paryerData.get(5),5);
						ishaAudio.setImageResource(R.drawable.ic_volume_up);
						ishaCheck=false;
					}else {
						ishaAlarm="false";
						removeAlarm(paryerData.get(5),5);
						ishaAudio.setImageResource(R.drawable.ic_volume_off_black_24dp);
						ishaCheck=true;
					}
				}

			}
		});


		fajarLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					customDialog.showDialog("Fajar");
				}


			}
		});
		sunRiseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					customDialog.showDialog("Sun Rise");
				}

			}
		});
		zuharLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					customDialog.showDialog("Dhuhar");
				}

			}
		});
		asarLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					customDialog.showDialog("Asar");
				}

			}
		});
		magribLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					customDialog.showDialog("Maghrib");
				}

			}
		});
		ishaLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!showDialog){
					showDialog=true;
				}else{
					customDialog.showDialog("Isha");
				}
			}
		});


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity; Menu toggles showDialog through showMenu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			showMenu();
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Flips showDialog. While it is false, the next tap on a row or speaker icon only sets it back
	 * to true.
	 */
	public void showMenu() {
		if (showDialog) {
			showDialog=false;

		} else {
			showDialog=true;
		}
	}


	/** Get Islamic Date **/

	public String getIslamicTime(int year,int month,int day){
		// Converts the date to a Julian day number and then to a tabular Hijri date, all with
		// integer arithmetic. The first branch handles Gregorian dates after the cutoff tested in
		// its condition, and the second applies a Julian-calendar formula to earlier ones.
		int m = month;
		int d = day;
		int y = year;
		int jd=0;

		if(y > 1582 || (y == 1582 && m > 10) || (y == 1582 && m == 10 && d > 14))
		{
			// Java integer division truncates toward zero, so (m - 14) / 12 is -1 for months 1 and
			// 2 and 0 for months 3 to 12, which counts January and February with the previous
			// year.
			jd = (1461 * (y + 4800 + (m - 14) / 12)) / 4 + (367 * (m - 2 - 12 * ((m - 14) / 12))) / 12 - (3 * ((y + 4900 + (m - 14) / 12) / 100)) / 4 + d - 32075;
		}
		else
		{
			jd = 367 * y - (7 * (y + 5001 + (m - 9) / 7)) / 4 + (275 * m) / 9 + d + 1729777;
		}

		int l = jd - 1948440 + 10632;
		// n counts whole cycles and j the year within one, as y = 30 * n + j - 30 shows. The final
		// l is split into the month m and the day d.
		int n = (l - 1) / 10631;
		l = l - 10631 * n + 354;
		int j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
		l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
		m = (24 * l) / 709;
		d = l - (709 * m) / 24;
		y = 30 * n + j - 30;

		// m is a 1-based month, so m - 1 indexes hijriMonthName.
		return d+" "+hijriMonthName[m-1]+" "+y;
	}
	/**
	 * Binds every row, time label and icon from the R.id.mainId view, and sets the digital font on
	 * the clock and the time labels. It also creates the DBaseFile that showAds reads, and makes
	 * the back icon finish the activity.
	 */
	public void initGui(){
		file=new DBaseFile(this);
		custom_font=Typeface.createFromAsset(getAssets(), "fonts/DS-DIGIT.TTF");
		myLocation=new LocationScript(this);
		View view=findViewById(R.id.mainId);
		fajarTime=(TextView) view.findViewById(R.id.fajarTime);
		ishraTime=(TextView) view.findViewById(R.id.IshraqTime);
		zuharTime=(TextView) view.findViewById(R.id.zuharTime);
		asarTime=(TextView) view.findViewById(R.id.asarTime);
		islmaicTimeText=(TextView) view.findViewById(R.id.islmaicTime);
		margibTime=(TextView) view.findViewById(R.id.magribTime);
		ishaTime=(TextView) view.findViewById(R.id.IshaTime);
		countryText=(TextView) view.findViewById(R.id.conturyText);
		countryText.setSelected(true);
		dateText=(TextView) view.findViewById(R.id.dateText);
		timeText=(TextView) view.findViewById(R.id.timeText);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/DS-DIGIT.TTF");
		timeText.setTypeface(font);
		fajarTime.setTypeface(font);
		ishraTime.setTypeface(font);
		zuharTime.setTypeface(font);
		asarTime.setTypeface(font);
		margibTime.setTypeface(font);
		ishaTime.setTypeface(font);

		diffText=(TextView) view.findViewById(R.id.diffText);
		fajarText=(TextView) view.findViewById(R.id.fajarText);
		sunRiseText=(TextView) view.findViewById(R.id.IshraqText);
		zuharText=(TextView) view.findViewById(R.id.zuharText);
		asarText=(TextView) view.findViewById(R.id.asarText);
		magribText=(TextView) view.findViewById(R.id.magribText);
		ishaText=(TextView) view.findViewById(R.id.IshaText);
		fajarTime.setTypeface(font);

		fajarAudio=(ImageView)view.findViewById(R.id.audioFajar);
		sunRiseAudio=(ImageView)view.findViewById(R.id.audiosunRise);
		zuharAudio=(ImageView)view.findViewById(R.id.audioZuhar);
		asarAudio=(ImageView)view.findViewById(R.id.audioAsar);
		magribAudio=(ImageView)view.findViewById(R.id.audioMagrib);
		ishaAudio=(ImageView)view.findViewById(R.id.audioIsha);
		back=(ImageView)view.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		fajarLayout=(RelativeLayout)view.findViewById(R.id.fajarLayout);
		sunRiseLayout=(RelativeLayout)view.findViewById(R.id.sunRiseLayout);
		zuharLayout=(RelativeLayout)view.findViewById(R.id.zuharLayout);
		asarLayout=(RelativeLayout)view.findViewById(R.id.asarLayout);
		magribLayout=(RelativeLayout)view.findViewById(R.id.magribLayout);
		ishaLayout=(RelativeLayout)view.findViewById(R.id.ishaLayout);
		scrollView=(ScrollView)view.findViewById(R.id.scrollView);
	}
	/**
	 * Public with one View parameter, the form a layout's android:onClick calls. It opens
	 * Settings, and onStart reloads the place on return.
	 */
	public void setting_Click(View view){
		startActivity(new Intent(PrayerTimeActivity.this,Settings.class));
	}


}
