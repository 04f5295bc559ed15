package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;

/**
 * First-run screen, opened by SplashActivity while no location is stored. Its button leads to the
 * country list; the city chosen there stores the location and opens StartActivity.
 */
public class LocationShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_location_show);
    }

    public void setLocationClick(View view) {
        startActivity(new Intent(this, CountriesListActivity.class));
        finish();
    }
}
