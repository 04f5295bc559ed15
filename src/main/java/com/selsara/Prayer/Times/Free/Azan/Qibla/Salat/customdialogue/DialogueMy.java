/*
 * Shows the per-prayer settings dialogs and turns the user's choices into stored strings and
 * scheduled alarms. showDialog opens a menu for one prayer name and must run first on an instance,
 * because it is the only place the StoreDataV store is created. Its entries open the delay/adjust
 * dialog or the auto-silent dialog on the same object, so they share its counters and store. The
 * delay dialog steps a minute offset, saves it as "index,offset" under "Ad<i>" or "At<i>", and for
 * an adhan delay may schedule NotificationAlarmActivity. The auto-silent dialog saves
 * "checked,before,after" under "autoSilent<i>" and, when checked, schedules two SilentActivity
 * alarms; getNamazIndex supplies the index that these keys are built from.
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

/**
 * Holds the state of the prayer-time dialogs. The counter fields belong to this object, not to one
 * dialog, so every dialog it opens shares them; each delay dialog resets them to 0 as it opens, so
 * it starts from zero however the last one closed.
 */
public class DialogueMy {
    private static final String TAG = "MyDialogue";
    /**
     * Used for every dialog, toast, StoreDataV and the AlarmManager lookup, so it must be a
     * context that can show dialogs.
     */
    private final Context myContext;
    /**
     * Offset shown in counterTv and saved on OK. The buttons keep it within -59..59, but a saved
     * value restored at open is taken as stored.
     */
    private int counter = 0;
    /**
     * Minutes added since the displayed time last wrapped to another hour. It is added to min to
     * get the shown minute and set back to 0 on each wrap.
     */
    private int counterThatWillBeZero = 0;
    /**
     * Minute part of the adjusted time on display, recomputed on each plus or minus press.
     */
    private int result = 0;
    /**
     * Assigned only in showDialog, and every read of stored settings in the other methods goes
     * through it.
     */
    private StoreDataV storeDataV;
    /**
     * Hour and minute of the prayer parsed when the delay dialog opens. The plus and minus buttons
     * move them when the minute wraps past an hour.
     */
    private int hour;
    private int min;

    public DialogueMy(Context context) {
        myContext = context;
    }

    /**
     * Opens one dialog for both "Adhan Delay" and "Adjust Prayer Time". The title picks the
     * storage prefix and whether an alarm may be set; the view argument is not read.
     */
    public void showAdhanDelayDialog(int view, String title, final String namazN) {

        counter = 0;
        counterThatWillBeZero = 0;
        final Dialog dialog = new Dialog(myContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.adhan_delay_layout);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.titleText);
        final TextView counterTv = (TextView) dialog.findViewById(R.id.counterTv);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancelBtn);
        final TextView namazTime = (TextView) dialog.findViewById(R.id.NamazTime);
        // Looks up the prayer's entry in PrayerTimeActivity.paryerData by index and formats it.
        // The result must split on ':' into two integers, or parseInt throws before the dialog is
        // shown.
        String total_hr_min = PrayerTimeActivity.setTimeFormat(PrayerTimeActivity.paryerData.get(getNamazIndex(namazN)));
        String hr_min[] = total_hr_min.split(":");
        hour = Integer.parseInt(hr_min[0]);
        min = Integer.parseInt(hr_min[1]);
        // Numbers are not zero-padded: a time of 5:07 parses to 5 and 7 and shows as "Fajar 5: 7".
        namazTime.setText(namazN + " " + hour + ": " + min);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way saves nothing; it only clears the shared counters.
                counter = 0;
                counterThatWillBeZero = 0;
                dialog.dismiss();
                dialog.cancel();
            }
        });

        ImageView minusImageView = (ImageView) dialog.findViewById(R.id.btn_nag);
        minusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each press lowers both counters together. Once counter reaches -59 the press
                // changes nothing but the text redraw below.
                if (counter > -59) {
                    --counter;
                    --counterThatWillBeZero;
                    result = min + counterThatWillBeZero;
                    counterTv.setText(String.valueOf(counter));
                }
                // Going below minute 0 borrows an hour. For example, with 6:00, one press gives
                // result -1, so the display becomes 5:59, min becomes 59, and the next press shows
                // 5:58.
                if (result == -1) {
                    hour -= 1;
                    min = 59;
                    result = 59;
                    counterThatWillBeZero = 0;
                }
                namazTime.setText(namazN + " " + hour + ": " + Math.abs(result));
            }
        });


        ImageView plusImageView = (ImageView) dialog.findViewById(R.id.btn_pos);
        plusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (counter < 59) {
                    ++counter;
                    ++counterThatWillBeZero;
                    result = min + counterThatWillBeZero;
                    counterTv.setText(String.valueOf(counter));
                }
                // Reaching minute 60 carries into the hour. For example, with 6:59, one press
                // gives result 60, so the display becomes 7:00 with min reset to 0 and later
                // presses counting up from there.
                if (result == 60) {
                    hour += 1;
                    min = 0;
                    result = 0;
                    counterThatWillBeZero = 0;
                }
                namazTime.setText(namazN + " " + hour + ": " + result);
            }
        });

        TextView okTextView = (TextView) dialog.findViewById(R.id.okButton);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any title other than exactly "Adhan Delay" takes the else branch and saves under
                // the "At" prefix.
                if (title.equals("Adhan Delay")) {
                    try {

                        String key = "Ad" + getNamazIndex(namazN);

                        // Every branch writes the same "index,offset" text. For example, Dhuhar
                        // with offset -5 stores "2,-5" under "Ad2".
                        if (getNamazIndex(namazN) == 0) {
                            storeDataV.saveTextData(key, (getNamazIndex(namazN)) + "," + counterTv.getText().toString());
                        } else if (getNamazIndex(namazN) == 1) {
                            storeDataV.saveTextData(key, (getNamazIndex(namazN)) + "," + counterTv.getText().toString());
                        } else if (getNamazIndex(namazN) == 2) {
                            storeDataV.saveTextData(key, getNamazIndex(namazN) + "," + counterTv.getText().toString());
                        } else if (getNamazIndex(namazN) == 3) {
                            storeDataV.saveTextData(key, getNamazIndex(namazN) + "," + counterTv.getText().toString());
                        } else if (getNamazIndex(namazN) == 4) {
                            storeDataV.saveTextData(key, getNamazIndex(namazN) + "," + counterTv.getText().toString());
                        } else if (getNamazIndex(namazN) == 5) {
                            storeDataV.saveTextData(key, getNamazIndex(namazN) + "," + counterTv.getText().toString());
                        }

                        String temp[] = null;
                        // Sun Rise (index 1) gets no alarm. For the others, the "audio" entry is a
                        // comma list of per-prayer flags that has no Sun Rise slot.
                        if (getNamazIndex(namazN) != 1) {
                            temp = storeDataV.getTextData("audio").split(",");
                            int loc = getNamazIndex(namazN);
                            // Indices above 1 shift down by one to skip the missing Sun Rise slot:
                            // Fajar 0→0, Dhuhar 2→1, Asar 3→2, Maghrib 4→3, Isha 5→4.
                            if (loc > 1) {
                                loc = loc - 1;
                            }
                            String audioStatus = temp[loc];
                            if (audioStatus.equals("true")) {
                                // The alarm fires only when that prayer's flag is "true". setAlarm
                                // splits the text returned by applyAlarmDelay on ':' into hour and
                                // minute.
                                setAlarm(PrayerTimeActivity.applyAlarmDelay(counterTv.getText().toString(), getNamazIndex(namazN)), getNamazIndex(namazN));
                            }
                        }

                    } catch (Exception e) {
                        // Any failure while saving or scheduling is only printed, so the counters
                        // below are still reset and the dialog still closes.
                        e.printStackTrace();
                    }
                } else {
                    // An adjusted prayer time is only stored; no alarm is scheduled for it here.
                    String key = "At" + getNamazIndex(namazN);
                    storeDataV.saveTextData(key, (getNamazIndex(namazN)) + "," + counterTv.getText().toString());
                }
                // Reset so the next dialog opened on this object starts from zero.
                counter = 0;
                counterThatWillBeZero = 0;
                dialog.dismiss();
                dialog.cancel();
            }
        });

        //retrieve saved data for adhan
        if (title.equals("Adhan Delay")) {
            // Preloads the saved offset for this prayer so the buttons continue from it.
            // counterThatWillBeZero stays 0, so the time text starts from the unadjusted prayer
            // time and not the saved offset.
            if (("Ad" + getNamazIndex(namazN)).equals("Ad0") && !storeDataV.getTextData("Ad0").equals("")) {
                String get[] = storeDataV.getTextData("Ad0").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
            if (("Ad" + getNamazIndex(namazN)).equals("Ad1") && !storeDataV.getTextData("Ad1").equals("")) {
                String get[] = storeDataV.getTextData("Ad1").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
            if (("Ad" + getNamazIndex(namazN)).equals("Ad2") && !storeDataV.getTextData("Ad2").equals("")) {
                String get[] = storeDataV.getTextData("Ad2").split(",");
                counterTv.setText(get[1]);
                // Only the Dhuhar entry catches a non-numeric saved offset and shows a toast. For
                // the other prayers, parseInt's exception leaves this method.
                try {
                    counter = Integer.parseInt(get[1]);
                } catch (NumberFormatException e) {
                    Toast.makeText(myContext, "Error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            if (("Ad" + getNamazIndex(namazN)).equals("Ad3") && !storeDataV.getTextData("Ad3").equals("")) {
                String get[] = storeDataV.getTextData("Ad3").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
            if (("Ad" + getNamazIndex(namazN)).equals("Ad4") && !storeDataV.getTextData("Ad4").equals("")) {
                String get[] = storeDataV.getTextData("Ad4").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
            if (("Ad" + getNamazIndex(namazN)).equals("Ad5") && !storeDataV.getTextData("Ad5").equals("")) {
                String get[] = storeDataV.getTextData("Ad5").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
        } else {
            // Same restore as above, but it reads the "At" entries saved by the Adjust Prayer Time
            // path.
            if (("At" + getNamazIndex(namazN)).equals("At0") && !storeDataV.getTextData("At0").equals("")) {
                String get[] = storeDataV.getTextData("At0").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
            if (("At" + getNamazIndex(namazN)).equals("At1") && !storeDataV.getTextData("At1").equals("")) {
                String get[] = storeDataV.getTextData("At1").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
            if (("At" + getNamazIndex(namazN)).equals("At2") && !storeDataV.getTextData("At2").equals("")) {
                String get[] = storeDataV.getTextData("At2").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
            if (("At" + getNamazIndex(namazN)).equals("At3") && !storeDataV.getTextData("At3").equals("")) {
                String get[] = storeDataV.getTextData("At3").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
            if (("At" + getNamazIndex(namazN)).equals("At4") && !storeDataV.getTextData("At4").equals("")) {
                String get[] = storeDataV.getTextData("At4").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
            if (("At" + getNamazIndex(namazN)).equals("At5") && !storeDataV.getTextData("At5").equals("")) {
                String get[] = storeDataV.getTextData("At5").split(",");
                counterTv.setText(get[1]);
                counter = Integer.parseInt(get[1]);
            }
        }
        titleTextView.setText(title);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Clears the dim flag so the screen behind the dialog is not darkened.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Schedules NotificationAlarmActivity at the next occurrence of "H:M", using the prayer index
     * as the request code.
     */
    private void setAlarm(String time, int iD) {
        Date date = new Date();
        date.setDate(date.getDate() + 1);

        String[] hourAndMin = time.split(":");

        // Throws if the text lacks a ':' or either part is not an integer.
        int hour = Integer.parseInt(hourAndMin[0]);
        int minute = Integer.parseInt(hourAndMin[1]);

        AlarmManager alarmManager = (AlarmManager) myContext.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();

        // Set the alarm's trigger time
        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, hour);
        alarmStartTime.set(Calendar.MINUTE, minute);
        alarmStartTime.set(Calendar.SECOND, 0);
        alarmStartTime.set(Calendar.MILLISECOND, 0);

        // A time already past today moves to tomorrow. For example, at 14:00 a time of 13:30 fires
        // at 13:30 the next day.
        if (alarmStartTime.before(calendar)) {
            alarmStartTime.add(Calendar.DATE, 1);
        }


        Intent myIntent = new Intent(myContext, NotificationAlarmActivity.class);
        // The request code is the prayer index and the flags are 0. Calling again for the same
        // prayer yields a matching PendingIntent, so AlarmManager.set replaces that prayer's
        // earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getActivity(myContext, iD, myIntent, 0);
        // A one-shot wall-clock alarm that wakes the device; nothing here makes it repeat.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pendingIntent);
    }

    /**
     * Schedules SilentActivity at "H:M", moved to tomorrow if already past. It passes the message
     * to show and the id as a string; the request code is the id plus the prayer index.
     */
    private void setAlarmSilent(String time, int iD, String silent, int namaz) {
        Date date = new Date();
        String s[] = time.split(":");
        Integer.parseInt(s[0]);
        Integer.parseInt(s[1]);
        AlarmManager alarmManager = (AlarmManager) myContext.getSystemService(Context.ALARM_SERVICE);
        Calendar localTime = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(s[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(s[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        localTime.setTime(date);
        if (calendar.before(localTime)) {
            calendar.add(Calendar.DATE, 1);
        }
        Intent myIntent = new Intent(myContext, SilentActivity.class);
        myIntent.putExtra("silent", silent);
        myIntent.putExtra("id", "" + iD);
        // For example, Dhuhar's pair uses request codes 202 and 102, so the silent and normal
        // alarms do not replace each other.
        PendingIntent pendingIntent = PendingIntent.getActivity(myContext, iD + namaz, myIntent, 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

    }

    /**
     * Maps the six exact display names to 0–5. Any other name also returns 0, so it is treated
     * like Fajar, and a null name throws from the string switch.
     */
    public static int getNamazIndex(String s) {
        switch (s) {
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
        return 0;
    }

    /**
     * Edits the minutes before and after a prayer for switching the phone to silent and back. It
     * saves them and, while the checkbox is ticked, schedules both switches.
     */
    private void showAutoSilentDialog(final String namazN) {
        final Dialog dialog = new Dialog(myContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.silentoption);
        final EditText silentField, normalField;
        final CheckBox ck;

        silentField = (EditText) dialog.findViewById(R.id.silentEt1);
        // Tapping a field empties it for fresh entry.
        silentField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                silentField.setText("");
            }
        });
        normalField = (EditText) dialog.findViewById(R.id.silentEt2);
        normalField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalField.setText("");
            }
        });
        ck = (CheckBox) dialog.findViewById(R.id.silentCk);
        // Stored as "checked,before,after", for example "true,5,20" under "autoSilent2".
        String ss = storeDataV.getTextData("autoSilent" + getNamazIndex(namazN));

        if (ss != "") {
            final String s[] = ss.split(",");

            if (s[0].equals("true")) {
                ck.setChecked(true);
                silentField.setEnabled(true);
                normalField.setEnabled(true);
            } else {
                ck.setChecked(false);
                silentField.setEnabled(false);
                normalField.setEnabled(false);

            }
            silentField.setText("" + s[1]);
            normalField.setText("" + s[2]);

        }
        // Keeps both fields enabled only while the box is ticked. It is attached before
        // setAutoSilent runs, so the setChecked calls there update the fields too.
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    silentField.setEnabled(true);
                    normalField.setEnabled(true);
                } else {
                    silentField.setEnabled(false);
                    normalField.setEnabled(false);
                }
            }
        });

        TextView okTextView = (TextView) dialog.findViewById(R.id.slientSavebt);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = silentField.getText().toString();
                // An empty field is rejected with a toast and unticks the box; the dialog stays
                // open.
                if (silentField.getText().toString().equals("")) {
                    Toast.makeText(myContext, "Minimum Value should be 1", Toast.LENGTH_LONG).show();
                    ck.setChecked(false);
                } else if (normalField.getText().toString().equals("")) {
                    Toast.makeText(myContext, "Minimum Value should be 1", Toast.LENGTH_LONG).show();
                    ck.setChecked(false);
                } else {
                    // Values above 30 are cut to 30 in the field, and the checks that follow read
                    // the cut value. For example, 45 becomes 30.
                    if (Integer.parseInt(silentField.getText().toString()) > 30) {
                        silentField.setText("30");
                        Toast.makeText(myContext, "Maximum value should be 30", Toast.LENGTH_LONG).show();
                    }
                    if (Integer.parseInt(normalField.getText().toString()) > 30) {
                        normalField.setText("30");
                        Toast.makeText(myContext, "Maximum value should be 30", Toast.LENGTH_LONG).show();
                    }
                    // The before value must be strictly less than the after value. For example, 10
                    // and 10 is rejected and both fields are cleared.
                    if (Integer.parseInt(silentField.getText().toString()) >= Integer.parseInt(normalField.getText().toString())) {
                        Toast.makeText(myContext, "Before Silent Time must me less than after Silent Time", Toast.LENGTH_LONG).show();
                        silentField.setText("");
                        normalField.setText("");
                    } else {
                        // Saves and then schedules the silent alarm and the return-to-normal
                        // alarm, each computed from this prayer's time.
                        if (ck.isChecked()) {
                            String temp = ck.isChecked() + "," + silentField.getText().toString() + "," + normalField.getText().toString();
                            storeDataV.saveTextData("autoSilent" + DialogueMy.getNamazIndex(namazN), temp);

                            // Ids 200 (silent) and 100 (normal), with the prayer index added to
                            // the request codes, so each prayer keeps its own pair of alarms.
                            setAlarmSilent(setBeforeSilent(DialogueMy.getNamazIndex(namazN), Integer.parseInt(silentField.getText().toString())), 200, "Your moblile is going to Silent Mode press Ok button", DialogueMy.getNamazIndex(namazN));
                            setAlarmSilent(setAfterSilent(DialogueMy.getNamazIndex(namazN), Integer.parseInt(normalField.getText().toString())), 100, "Your moblile is going to Normal Mode press Ok button", DialogueMy.getNamazIndex(namazN));

                            dialog.dismiss();
                            dialog.cancel();
                        } else {
                            // Unticked settings are saved so they show again next time, but no
                            // alarm is scheduled or cancelled here.
                            String temp = ck.isChecked() + "," + silentField.getText().toString() + "," + normalField.getText().toString();
                            storeDataV.saveTextData("autoSilent" + DialogueMy.getNamazIndex(namazN), temp);
                            dialog.dismiss();
                            dialog.cancel();

                        }
                    }

                }
            }
        });

        TextView cancleTextView = (TextView) dialog.findViewById(R.id.cancelBtn);
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving anything.
                dialog.cancel();
            }
        });
        // Runs after the direct load above and can override it. A stored unticked entry blanks
        // both fields, and for Isha checkNamaz returns null, so the loaded values stay.
        setAutoSilent(ck, silentField, normalField, namazN);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Adds the minutes to the prayer's stored time and returns "H:M" without zero-padding. The
     * entry must be "H:M" with integer parts.
     */
    public String setBeforeSilent(int namz, int silentBefore) {
        String total_hr_min = PrayerTimeActivity.paryerData.get(namz);
        String hr_min[] = total_hr_min.split(":");
        int hr = Integer.parseInt(hr_min[0]);
        int min = Integer.parseInt(hr_min[1]);
        min = min + silentBefore;
        // A single carry into the hour. For example, 12:50 plus 15 gives 65, which returns "13:5".
        // The hour is not wrapped, so 23:50 plus 15 gives "24:5".
        if (min > 59) {
            hr++;
            min = min % 60;
        }
        return hr + ":" + min;
    }

    /**
     * Same arithmetic as setBeforeSilent, applied to the after-silent minutes. For example, 18:40
     * plus 25 returns "19:5".
     */
    public String setAfterSilent(int namz, int silentAfter) {
        String total_hr_min = PrayerTimeActivity.paryerData.get(namz);
        String hr_min[] = total_hr_min.split(":");
        int hr = Integer.parseInt(hr_min[0]);
        int min = Integer.parseInt(hr_min[1]);
        min = min + silentAfter;
        if (min > 59) {
            hr++;
            min = min % 60;
        }
        return hr + ":" + min;
    }

    /**
     * Fills the checkbox and fields from the saved auto-silent entry, if there is one. A ticked
     * entry restores both numbers and an unticked one clears them.
     */
    public void setAutoSilent(CheckBox ck, TextView silentField, TextView normalField, String namazN) {
        if (checkNamaz("autoSilent" + getNamazIndex(namazN)) != null) {
            String s[] = checkNamaz("autoSilent" + getNamazIndex(namazN));
            if (s[0].equals("true")) {
                ck.setChecked(true);
                silentField.setText(s[1]);
                normalField.setText(s[2]);
            } else {
                ck.setChecked(false);
                silentField.setText("");
                normalField.setText("");
            }
        }
    }

    /**
     * Returns the split "checked,before,after" entry for "autoSilent0" to "autoSilent4". It
     * returns null when that entry is empty or for any other name, including "autoSilent5".
     */
    public String[] checkNamaz(String name) {
        String[] s = null;
        if (name.equals("autoSilent0")) {
            if (!storeDataV.getTextData("autoSilent0").equals("")) {
                s = storeDataV.getTextData("autoSilent0").split(",");
            } else return null;
        }
        if (name.equals("autoSilent1")) {
            if (!storeDataV.getTextData("autoSilent1").equals("")) {
                s = storeDataV.getTextData("autoSilent1").split(",");
            } else return null;
        }
        if (name.equals("autoSilent2")) {
            if (!storeDataV.getTextData("autoSilent2").equals("")) {
                s = storeDataV.getTextData("autoSilent2").split(",");

            } else return null;
        }
        if (name.equals("autoSilent3")) {
            if (!storeDataV.getTextData("autoSilent3").equals("")) {
                s = storeDataV.getTextData("autoSilent3").split(",");
            } else return null;
        }
        if (name.equals("autoSilent4")) {
            if (!storeDataV.getTextData("autoSilent4").equals("")) {
                s = storeDataV.getTextData("autoSilent4").split(",");
            } else return null;
        }
        return s;
    }

    /**
     * Opens the per-prayer menu. Its entries open the other dialogs on this same object, so they
     * use the store created here.
     */
    public void showDialog(final String namazName) {
        // A new store is made on each call and replaces the one used by dialogs opened later from
        // this object.
        storeDataV = new StoreDataV(myContext);
        final Dialog dialog = new Dialog(myContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.adan_layout);

        TextView adahnDelayTextView = (TextView) dialog.findViewById(R.id.adhanDelay);
        adahnDelayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries open the same dialog and layout; only the title differs, and it
                // decides the prefix and alarm behaviour.
                showAdhanDelayDialog(R.layout.adhan_delay_layout, "Adhan Delay", namazName);
            }
        });

        TextView adustTimeTextView = (TextView) dialog.findViewById(R.id.adjustTime);
        adustTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdhanDelayDialog(R.layout.adhan_delay_layout, "Adjust Prayer Time", namazName);
            }
        });

        TextView autoSilentTextView = (TextView) dialog.findViewById(R.id.autoSilence);
        autoSilentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAutoSilentDialog(namazName);
            }
        });

        ((TextView) dialog.findViewById(R.id.namazText)).setText(namazName);


        TextView cancleTextView = (TextView) dialog.findViewById(R.id.cancelBtn);
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();

    }


}
