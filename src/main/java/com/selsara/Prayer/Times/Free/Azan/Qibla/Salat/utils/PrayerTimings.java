/*
 * Computes one day's six prayer times for the location and time zone stored in DBaseFile, applies
 * user settings from SharedPrefV, and exposes the times as 12-hour and 24-hour strings, a
 * countdown and a Hijri date. The constructor reads the juristic method, then setPrayerTime fills
 * prayerData and prayerData24 from PrayTimeM. It shifts both lists by the daylight setting, shifts
 * only prayerData by per-prayer manual minutes, and derives the AM/PM list and the next prayer's
 * index. The getters read these shared fields, so they depend on setPrayerTime succeeding;
 * getIslamicDate needs setIslamicDate first.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.CountryM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.PrayTimeM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.SharedPrefV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PrayerTimings implements LocationListener {

    private String[] hijriMonthName;
    private Location gLocation;   
    public static String currentCity; 
    private static String currentCounty;
    private LocationManager locationManager; 
    private static String qibla;
    public static ArrayList <String>getData = new ArrayList<String>(); 
    private ArrayList<String> am_pmList;
    
    /**
     * Third field of getTimeDiff's "h:m:index" result: the position of the next upcoming prayer in
     * prayerData.
     */
    int indexOfPrayer;    
    private static String currentTime;
    private String mIslamicDate;
    private String currentDate   =   "";
    private String firka     =    "Shafi";
    private int namazIndex = 0;
    /**
     * "H:M" 24-hour strings after the daylight shift and the manual per-prayer minutes;
     * getPrayerTimes formats these.
     */
    private ArrayList <String> prayerData = null;
    /**
     * Same times with only the daylight shift; getTimeDifference adds the manual minutes itself.
     */
    private ArrayList <String> prayerData24 = null;
    
    /**
     * Preference keys for the manual minute corrections, in the same order as the entries of
     * prayerData, so a prayer index selects its key.
     */
    private String[] manualArray = new String[]{  "ManualCorrFajr" , "ManualCorrSunrise", "ManualCorrDuhr" , "ManualCorrAsr" , "ManualCorrMaghrib" , "ManualCorrIsha"   };
	
	private Context mContext;

	private SharedPrefV sharedPrefsV;

	private DBaseFile dbFile;
	 
	    /**
	     * applySetting must run before setPrayerTime because setPrayerTime chooses the Asr rule
	     * from firka.
	     */
	    public PrayerTimings(Context ctx,Date presentDate){
	    	mContext = ctx;
	    	locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        	
        	CountryM country = new CountryM(ctx);
	    	sharedPrefsV = new SharedPrefV(mContext);
	    	
            dbFile = new DBaseFile(mContext);
        	 
	    	applySetting();          	
        	setPrayerTime(presentDate);         	      	   
        	mContext.getResources().getStringArray(R.array.hijri_months); 
      	 
	    
	    }
	    
	    public Boolean isNetworkAvailable(){
	    	ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    	// True only when there is an active network and it reports itself connected.
	    	return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    }
	    
	    public Boolean isGPSEnabled(){
	    	return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	    }
	    
	    public Boolean isNetworkServiceEnabled(){
	    	return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	    }
	    
	  	    
	    /**
	     * Returns a countdown "HH:MM:SS" to the prayer at index, or "" if anything throws. The
	     * manual correction for that index is added to its 24-hour time. If that moment has
	     * already passed today, the target moves to tomorrow. Example: now 20:00:00, time "5:10"
	     * with no correction gives tomorrow 05:10, so the result is "09:10:00".
	     */
	    public String getTimeDifference(int index){
	    	String s ="";
	    	try{
	    		Calendar d1 = Calendar.getInstance();
		    	Calendar d2 = Calendar.getInstance();        
		         
		        // The correction preference is parsed as whole minutes, and addMin carries any
		        // overflow into the hour.
		        String time =  addMin((Integer.parseInt(sharedPrefsV.getManualFajr(manualArray[index])))  ,  getPrayerTimes24()[index]);
                  
		        d2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":")[0]));
		    	d2.set(Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));   
		    	d2.set(Calendar.SECOND, 0);
		    	d2.set(Calendar.MILLISECOND, 0);
		    	       	      	
		        long currentTime = d1.getTimeInMillis(); 
		        long prayTime = d2.getTimeInMillis();
		       	        
                // Rolling to the next day keeps ms non-negative, so hours stays between 0 and 24.
                if(currentTime>prayTime){
                    d2.add(Calendar.DATE, 1);
                    prayTime = d2.getTimeInMillis();
                }
       
                long ms = prayTime - currentTime; 
                int hours =(int)(ms/(60 * 60 * 1000));
                int mins =(int)(ms/(60 * 1000)) % 60;
                int secs =(int)(ms/1000) % 60;
          
                if(hours>=0 && mins>=0&& secs>=0){
                	s = (setTF(hours) + ":" + setTF(mins) +":"+ setTF(secs));
                }else {
     
                	s = "0:0:0" ;	
                }
	    	}catch(Exception e){
	    		
	    	}
	        return s;
	    }
	   
	    private String setTF(int a){
			// Pads to two digits: 7 becomes "07" and 12 stays "12".
			return a < 10 ? "0" + a : "" + a ;
		}
		    
	    private String getSystemTime(){
			Date date = Calendar.getInstance().getTime();			 
			 SimpleDateFormat timeFormatUS = new SimpleDateFormat("hh:mm:ss aa");			 
			 return  timeFormatUS.format(date);
			
	    }
	  
	    private String getNamazTime(String time){
			 Calendar cal = Calendar.getInstance();
			 cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":")[0]));
			 cal.set(Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));
			 cal.set(Calendar.SECOND, 0);		
			 Date dateRepresentation = cal.getTime();
			 SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss aa");		 
			
			 return dateFormat.format(dateRepresentation);		  

		}

	
	    
	    /**
	     * Asks the user to open the system location settings; mContext must be able to show a
	     * dialog and start an activity.
	     */
	    public void showSettingsAlert(){
	    	 AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

		        alertDialog.setTitle("Location Service");

		        alertDialog.setMessage("Location service is not enabled. Do you want to go to settings menu?");

		        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog,int which) {
		                   Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		                   mContext.startActivity(intent);

		                }
		       });

		        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                dialog.cancel();

		                }

		        });

		        alertDialog.show();   
	    }
	    
	    /**
	     * Recomputes all time fields for presentDate. Any exception is swallowed, so prayerData,
	     * prayerData24, am_pmList and the indices keep the values they had before the call.
	     */
	    public void setPrayerTime(Date presentDate){
	    	try {	    				    		 
		    	PrayTimeM prayers = new PrayTimeM();		    	 
	            Calendar calendar = Calendar.getInstance(); 
	            
	           // "kk" is hour 1–24, so the hour field reads 24 at midnight rather than 0.
	           SimpleDateFormat mDate = new SimpleDateFormat("yyyy/MM/dd/kk/mm");
	            String date = mDate.format(presentDate);   
	            String[] dateParts = date.split("/");
	            
	            try { 
	                // Builds a three-letter English weekday, a comma, the two-digit day and the
	                // abbreviated month in the default locale.
	                currentDate = getDayFromDate(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2])) .substring(0, 3);
	                currentDate+=", "+ dateParts[2] + " " +  getMonthFromDate(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]));
	                
	                // 12-hour clock hour: 13 % 12 gives 1, shown as "01", while 12 or 24 give 0,
	                // shown as 12.
	                int d = Integer.parseInt(dateParts[3])%12;	                
	                currentTime = setformat(""+(d==0?12:d))+":"+dateParts[4] + " ";
	               	                
	            } catch (NumberFormatException e) {
	                 e.printStackTrace();		                
	                 } catch (ParseException e) {
		                  e.printStackTrace();
		            }
	            
	            // Only the exact value "Shafi" selects the Shafii Asr rule; any other stored value
	            // selects Hanafi.
	            if(firka.equals("Shafi")){
	            	 prayers.setAsrJuristic(prayers.Shafii);
	            	 prayers.getShafii();
	            }else {
	            	prayers.setAsrJuristic(prayers.Hanafi);
	            	prayers.getHanafi();
	            }
	            calculasMethod(prayers);
	            
	            setHighLatitude(prayers);
	           
	            // All-zero tuning leaves every offset to applyDayNightSetting and ajustTime below.
	            prayers.tune(new int[]{0,0,0,0, 0, 0, 0});
	            // Coordinates default to "0" and the time zone to "5" hours when nothing is
	            // stored.
	            String latitude    = dbFile.getStringData(DBaseFile.latitudeKey , "0");
	            String longitude   = dbFile.getStringData(DBaseFile.LongitudeKey , "0");
	            String timeZone    = dbFile.getStringData(DBaseFile.timeZoneKey, "5");	           
	            
	            	prayerData = prayers.getDatePrayerTimes(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), adjustLatitude(latitude),adjustLongitude(longitude),Double.parseDouble(timeZone));
	           
	            	// The later steps treat the two lists separately, since ajustTime edits only
	            	// prayerData.
	            	prayerData24 = prayers.getDatePrayerTimes(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), adjustLatitude(latitude),adjustLongitude(longitude),Double.parseDouble(timeZone));
	            
	            	Log.d("Prayer Data" ,""+prayerData);
	            	
	            	// Dropping the second-to-last entry leaves the entries that getters read by
	            	// indices 0 to 5.
	            	prayerData.remove(prayerData.size()-2);
	            	prayerData24.remove(prayerData24.size()-2);
	        
	           // The daylight shift comes before the manual corrections and before the next prayer
	           // is found, so getTimeDiff sees fully corrected times.
	           applyDayNightSetting(); 
	           
	           ajustTime();
	            	                    	

	            String timeDiff = getTimeDiff(prayerData, Integer.parseInt(dateParts[3]), Integer.parseInt(dateParts[4]));
	            String []diffParts = timeDiff.split(":");
	            indexOfPrayer = Integer.parseInt(diffParts[2]);
            
		            namazIndex = Integer.parseInt(diffParts[2]);
		           
		            // AM/PM labels come from the corrected 24-hour hours, so they stay aligned
		            // with getPrayerTimes.
		            am_pmList = setFormat(prayerData);
	            	       
		    }catch(Exception e){
		    	
		    }
        	
        }

		public int getNamazIndex() { 
			return namazIndex;	
		} 
	
		private void setHighLatitude(PrayTimeM prayers){
			// Only a stored 0 sets angle-based high-latitude adjustment; other values leave
			// PrayTimeM's own setting.
			if(sharedPrefsV.getHighLatitude("HighLatitude") == 0){
				prayers.setAdjustHighLats(prayers.AngleBased);
			}
		}
		
	    /**
	     * Labels each "H:M" entry PM when its hour is 12 or more. A parse failure stops the loop
	     * and returns the labels built so far.
	     */
	    private static  ArrayList<String> setFormat(ArrayList<String> al){
	    	ArrayList <String> result = new ArrayList<String>();
	    	try{
		    	for(int i=0;i<al.size();i++){	    	
			    	result.add(Integer.parseInt(al.get(i).split(":")[0])>=12? "PM" : "AM");		    	
			    }
	    	}catch(Exception e){
	    		
	    	}
	    	return  result;
	    }
	    
	    /**
	     * Converts 24-hour "H:M" to padded 12-hour "hh:mm" without the suffix: "13:5" becomes
	     * "01:05" and "0:30" becomes "12:30".
	     */
	    private String setTimeFormat(String time){
           String []str = time.split(":");  		
         
           int d = Integer.parseInt(str[0]) % 12;
           d = (d==0?12:d);
           
           String hh = setformat(""+d);
           
           return hh + ":" + setformat(str[1]);
	    }
	    
	    private static  String setformat(String a){
	    	// Pads only one-character strings, so "7" becomes "07" while "07" and "12" are
	    	// unchanged.
	    	return Integer.parseInt(a)<10 &&  a.length()==1? "0"+a : a;
	    }
	    

	    private  String getDayFromDate(int year, int month, int dayOfMonth)
	            throws ParseException {	    	
	            String dateInString= String.format("%d-%d-%d", year, month,dayOfMonth);	            
	            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
	            Date date = formatter.parse(dateInString);	            
	            // The English locale keeps the weekday independent of device language, so the
	            // caller's three-letter cut is predictable.
	            SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
	            SimpleDateFormat formatterMonth = new SimpleDateFormat("MMM"); 
	             
	            return  dayFormat.format(date);	            
	    }

	    
	    private  String getMonthFromDate(int year, int month, int dayOfMonth)
	            throws ParseException {	    	
	            String dateInString= String.format("%d-%d-%d", year, month,dayOfMonth);	            
	            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
	            Date date = formatter.parse(dateInString);	            
	            SimpleDateFormat formatterMonth = new SimpleDateFormat("MMM"); 	             
	            return  formatterMonth.format(date);	            
	    }

	  
			/**
			 * A value without a decimal point is taken as degrees scaled by 10000, so "245000"
			 * gives 24.5 while "24.5" is parsed as is.
			 */
			private Double adjustLatitude(String latitude){
					 Double d = Double.parseDouble(latitude);
					 return !latitude.contains(".") ? (d/10000)  :  Double.parseDouble(latitude) ;
			}
	    
			private Double adjustLongitude(String longitude){
				 Double d = Double.parseDouble(longitude);
				 return !longitude.contains(".") ? (d/10000) : Double.parseDouble(longitude) ;
			}
	    
	    /**
	     * Maps the first comma-separated field of the convention preference: 1 Karachi, 2 ISNA, 3
	     * MWL, 4 Makkah, 5 Egypt. Any other value leaves PrayTimeM's default method.
	     */
	    private void calculasMethod(PrayTimeM prayers){
	    	String s = sharedPrefsV.getConventionType(DBaseFile.prayerTimeConvention);
	    	
	    	
	    	String [] k = s.split(",");
	    	 if(k[0].equals("4"))
             prayers.setCalcMethod(prayers.Makkah);
	    	 if(k[0].equals("1"))
	             prayers.setCalcMethod(prayers.Karachi);
	    	 if(k[0].equals("3"))
	             prayers.setCalcMethod(prayers.MWL);
	    	 if(k[0].equals("5"))
	             prayers.setCalcMethod(prayers.Egypt);
	    	 if(k[0].equals("2"))
	             prayers.setCalcMethod(prayers.ISNA);
	    	
	    }
	   

	     
     
	    /**
	     * Adds the DayLight preference, taken as hours, to every entry of both lists. Inserting at
	     * i and removing i+1 replaces each entry in place, so a value of 1 turns "5:10" into
	     * "6:10".
	     */
	    private void applyDayNightSetting(){

	    	int daylight  =  sharedPrefsV.getHighLatitude("DayLight");
	    	for(int i=0; i < prayerData.size();i++){
	    		prayerData.add(i, addMin((daylight*60)  ,  prayerData.get(i)));
	    		prayerData.remove(i+1);                 
	    	    
	    		prayerData24.add(i, addMin((daylight*60)  ,  prayerData24.get(i)));
	    		prayerData24.remove(i+1);   
	    		
	    	} 

	    }
	    
	    /**
	     * Adds each prayer's manual minutes to prayerData only, by the same insert-then-remove
	     * replacement. It expects at least six entries, and a non-numeric preference throws into
	     * setPrayerTime's catch.
	     */
	    private void ajustTime(){
	    	int manualFajr    = Integer.parseInt(sharedPrefsV.getManualFajr("ManualCorrFajr"));
         	int manualSunrise = Integer.parseInt(sharedPrefsV.getManualSunrise("ManualCorrSunrise"));
         	int manualDuhr    = Integer.parseInt(sharedPrefsV.getManualDuhr("ManualCorrDuhr"));
         	int manualAsr     = Integer.parseInt(sharedPrefsV.getManualAsr("ManualCorrAsr"));
         	int manualMaghrib = Integer.parseInt(sharedPrefsV.getManualMaghrib("ManualCorrMaghrib"));
         	int manualIsha    = Integer.parseInt(sharedPrefsV.getManualIsha("ManualCorrIsha"));
    		        		
	            prayerData.add(0, addMin(manualFajr  ,  prayerData.get(0)));
	            prayerData.remove(1);                 
	            prayerData.add(1, addMin(manualSunrise  ,  prayerData.get(1)));
	            prayerData.remove(2);   
	            prayerData.add(2, addMin(manualDuhr  ,  prayerData.get(2)));
	            prayerData.remove(3);   
	            prayerData.add(3, addMin(manualAsr  ,  prayerData.get(3)));
	            prayerData.remove(4);
	            prayerData.add(4, addMin(manualMaghrib  ,  prayerData.get(4)));
	            prayerData.remove(5); 
	            prayerData.add(5, addMin(manualIsha  ,  prayerData.get(5)));
	            prayerData.remove(6); 
    
	    }
     
	    /**
	     * Adds minutes to "H:M" and carries the overflow into the hour, in either direction.
	     * "5:50" plus 20 gives "6:10" and "5:05" minus 10 gives "4:55". Hours are not wrapped at
	     * 24 or 0, and minutes are not zero-padded.
	     */
	    private static String addMin(int minutes,String time){
	            	
                String[] r = time.split(":");  
                int hh = Integer.parseInt(r[0]);
                int mm = Integer.parseInt(r[1]);
                
                mm+=minutes;
                if (mm >= 60) {
                    hh += mm/60 ;
                    mm = mm % 60;
                }
                      
                if (mm < 0) {
                    hh += Math.floorDiv(mm, 60);
                    mm = Math.floorMod(mm, 60);
                }
                      
                return hh + ":" + mm;

	    }
	    
   	    public String set24HourFormate(String str,int am_pmIndex){ 	   	    	
   	    	String [] sp = str.split(":");

   	    	// An index above 1 is treated as PM and adds 12 to the hour.
   	    	int hh = Integer.parseInt(sp[0]) + (am_pmIndex>1? 12 : 0);    	    
   	    	return hh + ":" + Integer.parseInt(sp[1]);	    	
   	    }
   	    
        /**
         * Returns "h:m:index" for the first prayer still ahead today. A prayer whose hour is the
         * current hour but whose minute has already passed is skipped. Example: at 13:40 with
         * times 5:10, 6:30, 12:20, 15:50, the first match is index 3, giving "2:10:3".
         */
        private static String getTimeDiff(ArrayList<String> prayerData,int hh,int mm){

        	 String serverTime =  prayerData.get(1).split(" ")[0];
        	 String d = "12/12/11 "+String.valueOf(hh)+":"+String.valueOf(mm)+":00 ";
        	 ArrayList <String> al = new ArrayList<String>();
        	        	 
             // The date part is fixed; the Date is only a vehicle for re-reading the hour and
             // minute as "HH" and "mm" strings.
             Date date = new Date(d);   // given date
             SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH"); // hour of day
             String hourOfDay = simpleDateFormat.format(date);
             
             SimpleDateFormat simpleTimeFormate = new SimpleDateFormat("mm"); 
             
             String time = simpleTimeFormate.format(date);
           
             int i=0, j = 0, currentHour = 0;
             String [] s = null;
             for( ;i<prayerData.size();i++){
            	s = prayerData.get(i).split(":");            	 
            	j = Integer.parseInt(s[0]);
            	currentHour = Integer.parseInt(hourOfDay);
            	  
            	 if(  j >=currentHour){  
            		    String h = (""+(Integer.parseInt(s[0])-Integer.parseInt(hourOfDay)));
              	        String m;
              	        // Borrowing an hour: remaining minutes are the rest of the current hour
              	        // plus the prayer's minute.
              	        if(Integer.parseInt(s[1])<Integer.parseInt(time)){
              		        int remaingMins = ( 60 - Integer.parseInt(time) ) ;
              		        int remHr = Integer.parseInt(h);
                            if(remHr>0){                           	
                            	h =  ""+(remHr-1);
                            	m = ""+(remaingMins+Integer.parseInt(s[1]));   
                            }else{
                            	continue ;
                            }
              		        

              	        }else{              		    
              	        	m   =  (""+ (Integer.parseInt(s[1])-Integer.parseInt(time)));
              	        	h   =  ""+h;
              	        	
              	        }

              	        al.add(h+":"+m + ":"+i);
            	 }
            	
             }

             if(al.size()<1){   
            	
            	 // With nothing left after 18:00, counts to the first prayer of the next day with
            	 // index 0. Example: at 21:30 with Fajr 5:10, h = 24 − 21 + 5 = 8, then the borrow
            	 // gives "7:40:0".
            	 if(currentHour>18){
            		
            		    // time left until the first prayer of the next day
            		    String [] first = prayerData.get(0).split(":");
	            	    String h = (""+(24 - Integer.parseInt(hourOfDay) + Integer.parseInt(first[0])));
	            	 	String m;
	            	    if( Integer.parseInt(first[1])<Integer.parseInt(time)){
	            	    	int remaingMins = ( 60 - Integer.parseInt(time) ) ;
		            		h = (""+(Integer.parseInt(h)-1));  
		            	    m = ""+(remaingMins+Integer.parseInt(first[1]));                      		                           
		            	}else{
		            		m = ( Integer.parseInt(first[1])-Integer.parseInt(time))+"";		            	    	
		            	} 
	            	
                        al.add(h + ":"+m+":0");
            	 }else{
            		 
            		 // Reuses s and j from the last entry the loop parsed, measuring from that
            		 // prayer to now, with index 0.
            		 String h = (currentHour-j)+"";
            		 String m;
              	     if(Integer.parseInt(s[1])<Integer.parseInt(time)){
              		        int remaingMins = ( 60 - Integer.parseInt(time) ) ;
              		        int remHr = Integer.parseInt(h);
                           
                            	h =  ""+(remHr-1);
                            	m = ""+(remaingMins+Integer.parseInt(s[1]));                            	
                           
              	      }else{              		    
              	        	m   =  (""+ (Integer.parseInt(s[1])-Integer.parseInt(time)));
              	        	h   =  ""+h;              	        	
              	      }
              	 al.add(h + ":"+m+":0");             		 
            	 }  
             
             }
           
            return 	al.get(0);
        }
	    
        private void applySetting(){
	    	// Stores the juristic preference that setPrayerTime compares against "Shafi".
	    	firka = sharedPrefsV.getJuristicMethod("JuristicMethod");
       
	    }

		/**
		 * Returns six "hh:mm AM/PM" strings built from the corrected prayerData and the matching
		 * am_pmList labels.
		 */
		public String[] getPrayerTimes() { 
			String[] str = new String[6];
			for(int i=0;i<6;i++){
				str[i] = setTimeFormat(prayerData.get(i)) + " " +  am_pmList.get(i);
			}
			return str;
		}
		
		/**
		 * Returns the six 24-hour strings without the manual corrections; getTimeDifference
		 * applies those itself.
		 */
		public String[] getPrayerTimes24() { 
			String[] str = new String[6];
			for(int i=0;i<6;i++){
				str[i] = prayerData24.get(i);
			}
			return str;
		}
		
		public String getIslamicDate() { 
			return mIslamicDate;
		}
		
		public void setIslamicDate(Date selectedDate) { 
			// Date.getYear counts from 1900 and getMonth from 0, so both are shifted to a civil
			// year and a 1-based month.
			getIslamicTime(selectedDate.getYear()+1900,selectedDate.getMonth()+1,selectedDate.getDate());
		}
		
		public String getCurrentDate() { 
			return currentDate;
		}
		
		public String getCurrentTime() { 
			return currentTime;
		}
		
		public int getSelectedPrayerIndex() { 
			return indexOfPrayer;
		}
  
		private void getIslamicTime(int year,int month, int day){ 
			
			// The Hijri correction is added as days before conversion, and the day-number formula
			// accepts a day past the month's end arithmetically.
			day = day + sharedPrefsV.getHijriCorrection("HijriCorrection");
			
			int julianDate;
		    // Dates up to the 1582 calendar reform use the Julian-calendar day-number formula;
		    // later dates use the Gregorian one.
		    if (year <= 1582 && !(year == 1582 && month > 10) && !(year == 1582 && month == 10 && day > 14)) {
		        julianDate = 367 * year - (7 * (year + 5001 + (month - 9) / 7)) / 4 + (275 * month) / 9 + day + 1729777;
		    } else {
		        int m14 = (month - 14) / 12;
		        julianDate = ((year + 4800 + m14) * 1461) / 4 + ((month - 2 - 12 * m14) * 367) / 12 - (((year + 4900 + m14) / 100) * 3) / 4 + day - 32075;
		    }
		    
		    int l = (int) (julianDate - 1948440f + 10632f);
		    int n = (l - 1) / 10631;
		    l = l - 10631 * n + 354;
		    int j1 = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
		    l = l - ((30 - j1) / 15) * ((17719 * j1) / 50) - (j1 / 16) * ((15238 * j1) / 43) + 29;
		    // month1 is 1-based, hence the − 1 when indexing the month-name array.
		    int month1 = (24 * l) / 709;
		    int day1 = l - (709 * month1) / 24;
		    int year1 = 30 * n + j1 - 30;

		     // Month names are loaded from resources once and reused on later calls.
		     if (hijriMonthName == null) {
		         hijriMonthName = mContext.getResources().getStringArray(R.array.hijri_months);
		     } 
		     
		    mIslamicDate =  day1 + " " + hijriMonthName[month1 - 1] + " " + year1;
		  		   		   
		}
		
		/**
		 * The listener callbacks do nothing, so location updates delivered here change no state.
		 */
		@Override
		public void onLocationChanged(Location location) {
			
		}

		@Override
		public void onProviderDisabled(String provider) {  
			
		}

		@Override
		public void onProviderEnabled(String provider) {  
			
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {   
			
		}


 }
