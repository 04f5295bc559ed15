/*
 * Shows the Ramadan calendar in a full-screen list and lets the user shift it by up to three days
 * either way. onCreate builds the list adapter, scrolls to the row the adapter marks as current,
 * and wires the back and settings icons. The settings icon opens the dayAdjustment dialog, whose
 * OK button stores the offset through DBaseFile and rebuilds the list the same way. Banner ads
 * load only when the stored purchase flag is false.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.adaptfile.RamadanCalendarAdapter;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class RamadanCalenActivity extends Activity {

    ListView ramadanCalenderList;
    private DBaseFile file;
    /**
     * Offset in days chosen in the dialog, kept between -3 and 3 by the plus and minus buttons; it
     * starts at 0 for each new instance, and the dialog shows it as is.
     */
    private int dayAdjustment = 0;
    /**
     * Static, so the last dialog opened can be reached outside this instance; each dayAdjustment
     * call replaces it.
     */
    public static Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ramadan_calender);

        // Must be created before showAds, which reads the purchase flag from it.
        file = new DBaseFile(this);
        showAds();

        ramadanCalenderList = (ListView) findViewById(R.id.ramadanCalender);
        final ImageView back = (ImageView) findViewById(R.id.ivBack);
        ImageView settings = (ImageView) findViewById(R.id.ivRamadanCalenderSettings);
        ArrayList<String> ramadanCalendarList = new ArrayList<>();
        RamadanCalendarAdapter ramadanCalendarAdapter = new RamadanCalendarAdapter(this, ramadanCalendarList);
        ramadanCalenderList.setAdapter(ramadanCalendarAdapter);
        // currentIndex is a static value that the adapter exposes after construction. Selecting
        // one row earlier puts the current row second from the top, e.g. currentIndex 10 puts row
        // 9 first.
        if (RamadanCalendarAdapter.currentIndex > -1) {
            ramadanCalenderList.setSelection(RamadanCalendarAdapter.currentIndex - 1);
        }

        back.setOnClickListener(v -> finish());

        settings.setOnClickListener(v -> dayAdjustment(RamadanCalenActivity.this));
    }

    private void showAds() {
        // A missing flag counts as not purchased, so ads show by default.
        boolean isPurchased = file.getBooleanData(DBaseFile.purchaseKey, false);
        if (!isPurchased) {
            final AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);
            // Stay hidden until an ad has actually loaded
            adView.setVisibility(View.GONE);
            // The banner becomes visible only once an ad arrives; if loading fails it stays
            // hidden.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void dayAdjustment(final Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.day_adjustment_dialog);
        // Not cancelable, so the dialog closes only through OK or Cancel.
        dialog.setCancelable(false);
        ImageView minBtn = dialog.findViewById(R.id.minBtn);
        ImageView plusBtn = dialog.findViewById(R.id.plusBtn);
        final TextView dayText = dialog.findViewById(R.id.dayText);

        dayText.setText(dayAdjustment + "");

        plusBtn.setOnClickListener(v -> {
            // Upper bound: at 3 a tap does nothing, so the value never goes above 3.
            if (dayAdjustment == 3)
                return;
            else {
                dayAdjustment = dayAdjustment + 1;
                dayText.setText(dayAdjustment + "");
            }
        });

        minBtn.setOnClickListener(v -> {
            // Lower bound mirrors the plus button, e.g. -3 stays -3.
            if (dayAdjustment == -3)
                return;
            else {
                dayAdjustment = dayAdjustment - 1;
                dayText.setText(dayAdjustment + "");
            }
        });

        ((Button) dialog.findViewById(R.id.okBtn)).setOnClickListener(v -> {
            // Persist the offset first, then rebuild the adapter and reposition the list exactly
            // as onCreate does, so the list is redrawn after the change.
            file.saveIntData(DBaseFile.ramadanDayAdjKey, dayAdjustment);
            dialog.dismiss();
            ArrayList<String> ramadanCalendarList = new ArrayList<>();
            RamadanCalendarAdapter ramadanCalendarAdapter = new RamadanCalendarAdapter(RamadanCalenActivity.this, ramadanCalendarList);
            ramadanCalenderList.setAdapter(ramadanCalendarAdapter);
            ramadanCalenderList.invalidateViews();
            if (RamadanCalendarAdapter.currentIndex > -1) {
                ramadanCalenderList.setSelection(RamadanCalendarAdapter.currentIndex - 1);
            }
        });

        ((Button) dialog.findViewById(R.id.cancelBtn)).setOnClickListener(v -> {
            dialog.dismiss();
            // Cancel stores nothing and resets the in-memory offset to 0, so the next dialog opens
            // at 0.
            dayAdjustment = 0;
        });

        dialog.show();
    }


}
