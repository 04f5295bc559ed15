/*
 * Builds the per-prayer settings dialogs and schedules the alarms they lead to. showDialog is the
 * entry point: it creates the StoreDataV store that the other dialogs read and write, then opens a
 * menu whose entries open the delay/adjust counter dialog or the auto-silent dialog for the same
 * prayer name. Prayer names map to indices 0–5 through getNamazIndex. Stored keys are a prefix
 * ("Ad", "At", "autoSilent") plus that index, and each holds a comma-separated string. Saving an
 * adhan delay may schedule a NotificationAlarmActivity alarm, and saving auto-silent schedules two
 * SilentActivity alarms relative to the prayer time held in PrayerTimeActivity.paryerData.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.customdialogue;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.NotificationAlarmActivity;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.PrayerTimeActivity;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.SilentActivity;

import java.util.Calendar;
import java.util.Date;

public class MyDialogue {
    /**
     * Used to build every dialog and toast and to reach the AlarmManager system service.
     */
    private Context myContext;
    /**
     * One counter is shared by both delay dialogs. It is reset to 0 whenever a delay dialog opens,
     * so each dialog starts from 0 unless a saved value is loaded.
     */
    private int counter=0;
    /**
     * Assigned only in showDialog, so every other method that reads or writes it needs showDialog
     * to have run first on this instance.
     */
    private  StoreDataV storeData;
    public  MyDialogue(Context context){
        myContext=context;
    }

    /**
     * Opens the counter dialog in one of two modes, chosen by whether title equals "Adhan Delay";
     * any other title gives the adjust mode. Adhan mode keeps the counter in 0..59 and saves under
     * "Ad"+index. Adjust mode allows -59..59 and saves under "At"+index. Both store "index,value",
     * so Isha with 12 gives key "Ad5" and value "5,12".
     */
    public void showAdhanDelayDialog(int layoutID,final String title,final String namazText){
        counter=0;
        final Dialog dialog=new Dialog(myContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.adhan_delay_layout);

        final TextView titleText=(TextView)dialog.findViewById(R.id.titleText);
        final TextView counterTimer=(TextView)dialog.findViewById(R.id.counterTv);

        TextView cancelButton=(TextView)dialog.findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling writes nothing, and the shared counter goes back to 0.
                counter=0;
                dialog.dismiss();
                dialog.cancel();
            }
        });

        ImageView decreaseButton=(ImageView)dialog.findViewById(R.id.btn_nag);
        decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The lower bound depends on the mode: adhan mode stops at 0, adjust mode stops at
                // -59. In adjust mode at -59, pressing minus leaves both the counter and the label
                // unchanged.
                if(title.equals("Adhan Delay")) {
                    if (counter > 0) {
                        counter--;
                        counterTimer.setText(String.valueOf(counter));
                    }
                }else{
                    if(counter>-59){
                        counter--;
                        counterTimer.setText(String.valueOf(counter));
                    }
                }


            }
        });
        ImageView increaseButton=(ImageView)dialog.findViewById(R.id.btn_pos);
        increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both modes share the upper bound of 59.
                if(counter<59){
                    counter++;
                    counterTimer.setText(String.valueOf(counter));
                }
            }
        });

        TextView okButton=(TextView)dialog.findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(title.equals("Adhan Delay")) {
                    try {
                        // The value written is the label text, which each button press keeps equal
                        // to counter.
                        String sharedData= "Ad"+getNamazIndex(namazText);
                        storeData.saveTextData(sharedData, getNamazIndex(namazText)+","+counterTimer.getText().toString());


                        String counterData= counterTimer.getText().toString();
                        int namazIndex=getNamazIndex(namazText);

                        // Sun Rise (index 1) never gets an alarm here. The "audio" list is read
                        // with indices above 1 shifted down by one, so Dhuhar 2 reads slot 1 and
                        // Isha 5 reads slot 4.
                        if(getNamazIndex(namazText)!=1) {
                            String audioValues[] = storeData.getTextData("audio").split(",");

                            namazIndex = getNamazIndex(namazText) > 1 ? namazIndex - 1 : namazIndex;

                            if (audioValues[namazIndex].equals("true")) {
                                // setAlarm splits its argument on ":" and parses hour and minute,
                                // so applyAlarmDelay's result must have that shape. The prayer
                                // index becomes the alarm's request code.
                                setAlarm(PrayerTimeActivity.applyAlarmDelay(counterTimer.getText().toString(), getNamazIndex(namazText)), getNamazIndex(namazText));
                            }
                        }

                    }catch (Exception e){
                        // The delay is saved before anything here can fail. A later failure, such
                        // as an out-of-range audio slot or an unparseable time, is only logged and
                        // the dialog still closes.
                        e.printStackTrace();
                    }
                }else{
                    // Adjust mode only saves the value and schedules nothing.
                    String sharedData= "At"+getNamazIndex(namazText);
                    storeData.saveTextData(sharedData, getNamazIndex(namazText)+","+counterTimer.getText().toString());
                }

                counter=0;
                dialog.dismiss();
                dialog.cancel();
            }
        });

        // Restores the saved value for this prayer. Exactly one key comparison below matches the
        // current index, and values[1] is the count taken from "index,count".
        if(title.equals("Adhan Delay"))
        {
            if(("Ad"+getNamazIndex(namazText)).equals("Ad0")){
                if (!storeData.getTextData("Ad0").equals("")) {
                    String values[]=storeData.getTextData("Ad0").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }

            }
            if(("Ad"+getNamazIndex(namazText)).equals("Ad1")){

                if (!storeData.getTextData("Ad1").equals("")) {
                    String values[]=storeData.getTextData("Ad1").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }

            }
            if(("Ad"+getNamazIndex(namazText)).equals("Ad2")){

                if (!storeData.getTextData("Ad2").equals("")) {
                    String values[]=storeData.getTextData("Ad2").split(",");
                    counterTimer.setText(values[1]);
                    // Only for index 2 is a parse failure caught: a toast shows the error, and the
                    // label shows the saved text while counter stays 0.
                    try{
                        counter=Integer.parseInt(values[1]);
                    }catch (NumberFormatException e){
                        Toast.makeText(myContext,"Error:"+e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                }

            }
            if(("Ad"+getNamazIndex(namazText)).equals("Ad3")){

                if (!storeData.getTextData("Ad3").equals("")) {
                    String values[]=storeData.getTextData("Ad3").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }

            }
            if(("Ad"+getNamazIndex(namazText)).equals("Ad4")){

                if (!storeData.getTextData("Ad4").equals("")) {
                    String values[]=storeData.getTextData("Ad4").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }

            }
            if(("Ad"+getNamazIndex(namazText)).equals("Ad5")){

                if (!storeData.getTextData("Ad5").equals("")) {
                    String values[]=storeData.getTextData("Ad5").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }

            }

        }else{
            // Same restore for the adjust keys. A saved "3,-10" gives a counter of -10.
            if(("At"+getNamazIndex(namazText)).equals("At0")){
                if (!storeData.getTextData("At0").equals("")) {
                    String values[]=storeData.getTextData("At0").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }
            }

            if(("At"+getNamazIndex(namazText)).equals("At1")){
                if (!storeData.getTextData("At1").equals("")) {
                    String values[]=storeData.getTextData("At1").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }
            }

            if(("At"+getNamazIndex(namazText)).equals("At2")){
                if (!storeData.getTextData("At2").equals("")) {
                    String values[]=storeData.getTextData("At2").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }
            }

            if(("At"+getNamazIndex(namazText)).equals("At3")){
                if (!storeData.getTextData("At3").equals("")) {
                    String values[]=storeData.getTextData("At3").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }
            }

            if(("At"+getNamazIndex(namazText)).equals("At4")){
                if (!storeData.getTextData("At4").equals("")) {
                    String values[]=storeData.getTextData("At4").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }
            }

            if(("At"+getNamazIndex(namazText)).equals("At5")){
                if (!storeData.getTextData("At5").equals("")) {
                    String values[]=storeData.getTextData("At5").split(",");
                    counterTimer.setText(values[1]);
                    counter=Integer.parseInt(values[1]);
                }
            }
        }

        titleText.setText(title);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clearing this flag keeps the screen behind the dialog from being dimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Schedules NotificationAlarmActivity at the next occurrence of a 24-hour "H:M" time. For
     * example, "5:30" requested at 06:00 falls before now today, so the alarm is set for 05:30
     * tomorrow.
     */
    private void setAlarm(String applyDelayTime,int requestCode){
        Date d=new Date();
        d.setDate(d.getDate()+1);
        String data[]=applyDelayTime.split(":");

        int hr=Integer.parseInt(data[0]);
        int min=Integer.parseInt(data[1]);

        AlarmManager alarmManager = (AlarmManager)myContext.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(data[0]));
        calendar2.set(Calendar.MINUTE, Integer.parseInt(data[1]));
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);

        // Moving a time that has already passed to the next day keeps the alarm from firing at
        // once for a past trigger time.
        if (calendar2.before(calendar1))
            calendar2.add(Calendar.DATE, 1);

        // AM_PM is set to agree with the 24-hour value (13 → PM, 9 → AM), so the resolved time
        // stays at the same hour.
        if(Integer.parseInt(data[0])>=12){
            calendar2.set(Calendar.AM_PM, Calendar.PM);
        }else{
            calendar2.set(Calendar.AM_PM, Calendar.AM);
        }

        Intent intent = new Intent(myContext, NotificationAlarmActivity.class);
        // The request code is the prayer index. AlarmManager replaces an alarm whose PendingIntent
        // is equal, so saving again for the same prayer replaces that prayer's pending alarm
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(myContext, requestCode, intent, 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), pendingIntent);
    }
    /**
     * Same scheduling as setAlarm, but it opens SilentActivity with the message and the id
     * (requestCode, 200 or 100) passed as extras.
     */
    private void setAlarmSilent(String applyDelayTime,int requestCode,String message,int namazIndex){
        Date d=new Date();
        String data[]=applyDelayTime.split(":");

        int hr=Integer.parseInt(data[0]);
        int min=Integer.parseInt(data[1]);

        AlarmManager alarmManager = (AlarmManager)myContext.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(data[0]));
        calendar2.set(Calendar.MINUTE, Integer.parseInt(data[1]));
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);


        // calendar1 is set to the current moment. Target times already past today roll to
        // tomorrow, so a silent time of 04:10 computed at 04:30 fires at 04:10 the next day.
        calendar1.setTime(d);

        if (calendar2.before(calendar1))
            calendar2.add(Calendar.DATE, 1);

        Intent intent = new Intent(myContext, SilentActivity.class);
        intent.putExtra("silent",message);
        intent.putExtra("id",""+requestCode);
        // Callers pass the ids 200 and 100. The prayer index is added to the request code, so each
        // prayer keeps its own before/after pair.
        PendingIntent pendingIntent = PendingIntent.getActivity(myContext, requestCode + namazIndex, intent, 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), pendingIntent);
    }

    /**
     * Maps the six prayer names to 0–5. Any other string returns 0, the same as Fajar, and a null
     * name throws NullPointerException from the String switch.
     */
    public static int getNamazIndex(String namazName){
        switch (namazName){
            case "Fajar":
                return 0;
            case "Sun Rise":
                return 1;
            case "Dhuhar":
                return 2;
            case "Asar":
                return 3;
            case "Maghrib":
                return 4;
            case "Isha":
                return 5;
        }
        return  0;
    }

    /**
     * Edits one prayer's auto-silent record, stored as "enabled,before,after" (for example
     * "true,5,20"). When enabled, saving schedules a silence alarm and a restore alarm, both
     * measured in minutes after the prayer time.
     */
    private void showAutoSilentDialog(final String namazText){
        final Dialog dialog=new Dialog(myContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.silentoption);
        final EditText before=(EditText)dialog.findViewById(R.id.silentEt1);
        // Tapping a field empties it so a new number can be typed.
        before.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                before.setText("");
            }
        });
        final EditText after=(EditText)dialog.findViewById(R.id.silentEt2);

        after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                after.setText("");
            }
        });

        final CheckBox checkBox=(CheckBox)dialog.findViewById(R.id.silentCk);

        String autoSilentString=storeData.getTextData("autoSilent"+getNamazIndex(namazText));
        // Loads any saved record, and the enabled flag decides whether both fields can be edited.
        if(autoSilentString!=""){
            String autoSilentValues[]=autoSilentString.split(",");
            if(autoSilentValues[0].equals("true")){
                checkBox.setChecked(true);
                before.setEnabled(true);
                after.setEnabled(true);
            }else{
                checkBox.setChecked(false);
                before.setEnabled(false);
                after.setEnabled(false);
            }
            before.setText(""+autoSilentValues[1]);
            after.setText(""+autoSilentValues[2]);
        }

        // The two fields are editable only while the box is checked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                before.setEnabled(isChecked);
                after.setEnabled(isChecked);
            }
        });

        TextView saveBtn=(TextView)dialog.findViewById(R.id.slientSavebt);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String beforeSilent=before.getText().toString();
                // An empty field aborts the save with nothing stored, and the box is unchecked.
                if(before.getText().toString().equals("")){
                    Toast.makeText(myContext,"Minimum Value should be 1",Toast.LENGTH_LONG).show();
                    checkBox.setChecked(false);
                    return;
                }

                if(after.getText().toString().equals("")){
                    Toast.makeText(myContext,"Minimum Value should be 1",Toast.LENGTH_LONG).show();
                    checkBox.setChecked(false);
                    return;
                }

                // Values above 30 are cut to 30 and the save goes on. With before 30 and after 45,
                // after becomes 30, and the next check then rejects the pair.
                if(Integer.parseInt(before.getText().toString())>30){
                    before.setText("30");
                    Toast.makeText(myContext,"Maximum value should be 30",Toast.LENGTH_LONG).show();
                }

                if(Integer.parseInt(after.getText().toString())>30){
                    after.setText("30");
                    Toast.makeText(myContext,"Maximum value should be 30",Toast.LENGTH_LONG).show();
                }

                // before must be strictly less than after. Equal values such as 10 and 10 clear
                // both fields and nothing is saved.
                if(Integer.parseInt(before.getText().toString())>=Integer.parseInt(after.getText().toString())){
                    Toast.makeText(myContext,"Before Silent Time must me less than after Silent Time",Toast.LENGTH_LONG).show();
                    before.setText("");
                    after.setText("");
                    return;
                }
                // When enabled, the record is saved and two alarms are set: base 200 at prayer
                // time plus before minutes, and base 100 at prayer time plus after minutes. The
                // two request codes differ, so the two PendingIntents stay distinct even though
                // both target SilentActivity.
                if(checkBox.isChecked()){
                    //settings true,before time,after time
                    String afterString=checkBox.isChecked()+","+before.getText().toString()+","+after.getText().toString();
                    storeData.saveTextData("autoSilent"+getNamazIndex(namazText),afterString);
                    setAlarmSilent(setBeforeSilent(getNamazIndex(namazText),Integer.parseInt(before.getText().toString())),200,"Your moblile is going to Silent Mode press Ok button",getNamazIndex(namazText));
                    setAlarmSilent(setAfterSilent(getNamazIndex(namazText),Integer.parseInt(after.getText().toString())),100,"Your moblile is going to Normal Mode press Ok button",getNamazIndex(namazText));
                    dialog.dismiss();
                    dialog.cancel();
                }else{
                    // When disabled, only the record is saved and no alarm is scheduled here.
                    String afterString=checkBox.isChecked()+","+before.getText().toString()+","+after.getText().toString();
                    storeData.saveTextData("autoSilent"+getNamazIndex(namazText),afterString);
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
        TextView doneBtn=(TextView)dialog.findViewById(R.id.cancelBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without saving anything.
                dialog.cancel();
            }
        });

        // Runs after the load above and can overwrite it: a saved "false,..." record clears both
        // fields that were just filled. For index 5, checkNamaz finds no matching key, so the
        // earlier load stands.
        setAutoSilent(checkBox,before,after,namazText);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Reads the prayer's "H:M" string, adds time minutes and carries at most one hour. "12:50"
     * plus 15 gives 65 minutes, which becomes "13:5": minutes are not zero-padded, and
     * Integer.parseInt reads them back correctly. One carry is enough because save caps time at
     * 30. An hour of 23 can produce "24:…", which the lenient Calendar in setAlarmSilent turns
     * into 00:… on the next day.
     */
    public String setBeforeSilent(int namazIndex,int time){
        String namazTimeFull=PrayerTimeActivity.paryerData.get(namazIndex);
        String namazTime[]=namazTimeFull.split(":");
        int namazHour=Integer.parseInt(namazTime[0]);
        int namazMinute=Integer.parseInt(namazTime[1]);
        int namazMin=namazMinute+time;
        if(namazMin>59){
            namazHour=namazHour+1;
            namazMin=namazMin%60;
        }
        return namazHour+":"+ namazMin;
    }
    /**
     * Uses the same arithmetic as setBeforeSilent, so the two results differ only by the minutes
     * passed in.
     */
    public String setAfterSilent(int namazIndex,int time){
        String namazTimeFull=PrayerTimeActivity.paryerData.get(namazIndex);
        String namazTime[]=namazTimeFull.split(":");
        int namazHour=Integer.parseInt(namazTime[0]);
        int namazMinute=Integer.parseInt(namazTime[1]);
        int namazMin=namazMinute+time;
        if(namazMin>59){
            namazHour=namazHour+1;
            namazMin=namazMin%60;
        }
        return namazHour+":"+ namazMin;
    }

    /**
     * Does nothing when checkNamaz returns null. A saved record whose flag is not "true" empties
     * both fields.
     */
    public void setAutoSilent(CheckBox checkBox,TextView before,TextView after,String namazText){
        String values[];
        if(checkNamaz("autoSilent"+getNamazIndex(namazText))!=null){
            values=checkNamaz("autoSilent"+getNamazIndex(namazText));
            if(values[0].equals("true")){
                checkBox.setChecked(true);
                before.setText(values[1]);
                after.setText(values[2]);
            }else{
                checkBox.setChecked(false);
                before.setText("");
                after.setText("");
            }
        }
    }

    /**
     * Returns the split saved record for keys autoSilent0 through autoSilent4 when the stored text
     * is not empty. Any other key, including "autoSilent5", or an empty record returns null.
     */
    public String[] checkNamaz(String key){
        String data[]=null;
        if(key.equals("autoSilent0")){
            if(!storeData.getTextData("autoSilent0").equals("")){
                String nameData[]=storeData.getTextData("autoSilent0").split(",");
                return nameData;
            }
        }

        if(key.equals("autoSilent1")){
            if(!storeData.getTextData("autoSilent1").equals("")){
                String nameData[]=storeData.getTextData("autoSilent1").split(",");
                return nameData;
            }
        }

        if(key.equals("autoSilent2")){
            if(!storeData.getTextData("autoSilent2").equals("")){
                String nameData[]=storeData.getTextData("autoSilent2").split(",");
                return nameData;
            }
        }

        if(key.equals("autoSilent3")){
            if(!storeData.getTextData("autoSilent3").equals("")){
                String nameData[]=storeData.getTextData("autoSilent3").split(",");
                return nameData;
            }
        }

        if(key.equals("autoSilent4")){
            if(!storeData.getTextData("autoSilent4").equals("")){
                String nameData[]=storeData.getTextData("autoSilent4").split(",");
                return nameData;
            }
        }
        return data;
    }

    /**
     * Must run before the other dialogs, because its first step creates the store they use. Each
     * menu entry passes namaztext unchanged to the dialog it opens, and the menu stays open
     * underneath those dialogs.
     */
    public void showDialog(final String namaztext){
        storeData=new StoreDataV(myContext);
        final Dialog dialog=new Dialog(myContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.adan_layout);

        TextView adhanDelay=(TextView)dialog.findViewById(R.id.adhanDelay);

        adhanDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdhanDelayDialog(R.layout.adhan_delay_layout,"Adhan Delay",namaztext);
            }
        });

        TextView adjustDelay=(TextView)dialog.findViewById(R.id.adjustTime);

        adjustDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdhanDelayDialog(R.layout.adhan_delay_layout,"Adjust Time",namaztext);
            }
        });
        TextView autoSilet=(TextView)dialog.findViewById(R.id.autoSilence);

        autoSilet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //auto silent dialog data will show
                showAutoSilentDialog(namaztext);
            }
        });


        TextView namazTitle=(TextView)dialog.findViewById(R.id.namazText);

        // This label shows the same name string that getNamazIndex later turns into the index used
        // in every stored key.
        namazTitle.setText(namaztext);
        TextView cancelButton=(TextView)dialog.findViewById(R.id.cancelBtn);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog.dismiss();

            }
        });

        dialog.show();
    }

}
