/*
 * Runs a full-screen tasbih counter: each tap on the counter image adds one, shows the new count
 * and saves it through DBaseFile, and a reset button sets it back to zero and saves that. onCreate
 * builds the views and loads the saved count. It then wires the listeners and requests a banner
 * and an interstitial ad only while the stored purchase flag is false. A single MediaPlayer plays
 * a click sound from assets when sound is on. The volume icon can stop that player mid-sound, and
 * onDestroy releases it.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TasbiPage extends Activity{
    private ImageView counterBtn;
    private RelativeLayout resetBtn;
    private TextView screenText;
    private ImageView removeClickNoise;
    private DBaseFile file;
    /**
     * One player is reused for every click sound; it is final and is released only in onDestroy.
     */
    final MediaPlayer mp = new MediaPlayer();
    /**
     * In-memory copy of the stored count; it is loaded in initializeGUI and written back by
     * setCounterValue on every change.
     */
    private int tasbiCounter = 0;
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "myTag";
    private AdRequest adRequest;
    private Intent currentIntent;
    /**
     * Not persisted, so sound is on again each time the activity is created.
     */
    private Boolean isSoundOn = true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tasbi_xml);

        // initializeGUI must run first: it creates file, which both ad methods read, and it finds
        // the views that setListener attaches to.
        initializeGUI();
        setListener();

        //adView show ***************************
        showAds();
        showFullScreenAd();
        backClick();
    }

    private void backClick() {
        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
    }

    private void showAds() {
        // The banner loads only when the purchase flag is false or was never stored (default
        // false).
        if (file.getBooleanData(DBaseFile.purchaseKey,false) == false) {

            final AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest request = new AdRequest.Builder().build();
            mAdView.loadAd(request);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner is made visible only after an ad has actually loaded.
                    mAdView.setVisibility(View.VISIBLE);
                }

            });

        }
    }

    private void showFullScreenAd() {
        if (file.getBooleanData(DBaseFile.purchaseKey,false) == false) {
            // Create an ad.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    startActivity(currentIntent);
                }


                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }


                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
    }

    private void initializeGUI() {
        // file has to exist before the saved count is read on the next lines.
        file = new DBaseFile(TasbiPage.this);
        counterBtn = findViewById(R.id.counter_btn);
        screenText = findViewById(R.id.screen_text);
        resetBtn = findViewById(R.id.reset);
        removeClickNoise = findViewById(R.id.removeClickNoise);
        // Both the text and the field default to 0 when no count has been stored yet.
        screenText.setText(file.getIntData(DBaseFile.tasbiCounter,0)+"");
        tasbiCounter = file.getIntData(DBaseFile.tasbiCounter,0);
        //sound
        removeClickNoise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning sound off also stops a click that is still playing; turning it on only
                // swaps the icon.
                if(!isSoundOn)
                {
                    isSoundOn=true;
                    removeClickNoise.setImageDrawable(getApplicationContext()
                            .getResources().getDrawable(R.drawable.ic_volume_up));
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    isSoundOn=false;
                    removeClickNoise.setImageDrawable(getApplicationContext()
                            .getResources().getDrawable(R.drawable.ic_volume_off_black_24dp));
                }
            }
        });
    }

    private void playClickSound() {
        // The click sound is restarted from the beginning on every tap instead of overlapping;
        // reset returns the player to idle so a new data source can be set.
        if(mp.isPlaying())
        {
            mp.stop();
        }
        try {
            mp.reset();
            AssetFileDescriptor afd;
            afd = getAssets().openFd("button_sound.mp3");
            // The offset and length select the mp3's bytes inside the package file that the
            // descriptor points into.
            mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            afd.close();
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        mp.release();
        super.onDestroy();
    }

    /**
     * The display and the stored value are updated together, so the count survives closing the
     * app.
     */
    private void setCounterValue() {
        screenText.setText(tasbiCounter+"");
        file.saveIntData(DBaseFile.tasbiCounter,tasbiCounter);
    }

    private void setListener() {
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tasbiCounter=0;
                setCounterValue();
            }
        });

        counterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count has no upper limit here; the displayed text is the plain int.
                tasbiCounter ++;
                setCounterValue();
                if(isSoundOn)
                playClickSound();
            }
        });
    }

}
