package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;

/**
 * Prepares one interstitial ad when the ads have not been bought off, and shows it on request once
 * it has loaded.
 */
public class Ads {
    private InterstitialAd interstitialAd;

    public Ads(Activity activity) {
        if (!new DBaseFile(activity).getBooleanData(DBaseFile.purchaseKey, false)) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showAdmobInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
