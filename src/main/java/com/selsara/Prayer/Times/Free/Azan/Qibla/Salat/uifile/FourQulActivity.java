/*
 * Menu screen with four entries, each of which opens FourQulDisplayActivity with an index from 0
 * to 3 in the "surah" extra. It also shows a banner ad unless a purchase flag is stored, and it
 * closes through either of two back paths.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.ads.Ads;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FourQulActivity extends Activity {

    /**
     * Extra key under which the chosen entry's index is sent to the display screen.
     */
    public static final String SURAH = "surah";
    private Ads ad;
    private DBaseFile file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_four_qul);
        file = new DBaseFile(this);
        showAds();
        ImageView backBtn = findViewById(R.id.backBtn);

        backBtn.setOnClickListener(view -> finish());
    }

    private void showAds() {
        // Ads are skipped when the purchase flag stored under DBaseFile.purchaseKey is true; the
        // default is false.
        final boolean IS_ADDS_REMOVED = file.getBooleanData(DBaseFile.purchaseKey, false);
        if (!IS_ADDS_REMOVED) {
            final AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .addTestDevice("TEST_DEVICE_ID")
                    .build();
            mAdView.loadAd(adRequest);
            // The banner is hidden right after loadAd and shown only from onAdLoaded.
            mAdView.setVisibility(View.GONE);
            mAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });

            // The Ads helper is created only on the path where ads are shown; otherwise ad stays
            // null.
            ad = new Ads(this);
        }

    }

    /**
     * Layout click handler that closes the screen, the same action as the listener on backBtn in
     * onCreate.
     */
    public void backBtn(View view) {
        finish();
    }

    /**
     * The four surah_ handlers differ only in the index they send: 0, 1, 2 or 3.
     */
    public void surah_1st(View view) {
        Intent intent = new Intent(FourQulActivity.this, FourQulDisplayActivity.class);
        intent.putExtra(SURAH, 0);
        startActivity(intent);
    }
    public void surah_2nd(View view) {
        Intent intent = new Intent(FourQulActivity.this, FourQulDisplayActivity.class);
        intent.putExtra(SURAH, 1);
        startActivity(intent);
    }
    public void surah_3rd(View view) {
        Intent intent = new Intent(FourQulActivity.this, FourQulDisplayActivity.class);
        intent.putExtra(SURAH, 2);
        startActivity(intent);
    }
    public void surah_4th(View view) {
        Intent intent = new Intent(FourQulActivity.this, FourQulDisplayActivity.class);
        intent.putExtra(SURAH, 3);
        startActivity(intent);
    }
}
