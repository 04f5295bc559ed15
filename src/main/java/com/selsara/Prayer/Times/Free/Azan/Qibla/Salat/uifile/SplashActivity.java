/*
 * Shows a full-screen splash layout, then after half a second opens either the location screen or
 * the start screen, depending on the stored "text" value.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

public class SplashActivity extends Activity {

    StoreDataV storeData;
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        storeData = new StoreDataV(SplashActivity.this);
        // storeData must be set before openNextScreen, which reads from it.
        openNextScreen();
    }

    public void openNextScreen() {

        // Read once, before the delay, so the choice uses the value present at launch.
        final String text = storeData.getTextData("text");

        // No stored location yet: ask for one first, otherwise go straight to the main screen
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent intent;
            if (text.equals("")) {
                intent = new Intent(getApplicationContext(), LocationShowActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), StartActivity.class);
            }
            // CLEAR_TOP plus finish removes the splash, so Back from the next screen does not
            // return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }, 500);
    }

}
