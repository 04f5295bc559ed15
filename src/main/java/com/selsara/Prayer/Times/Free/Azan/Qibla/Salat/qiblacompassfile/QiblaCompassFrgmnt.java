package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.qiblacompassfile;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.QiblaDirectionCalculatorM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.StartActivity;

/**
 * Qibla compass. The needle is turned by the Qibla bearing of the stored location less the
 * device's azimuth, so it points to the Qibla whichever way the device faces.
 */
public class QiblaCompassFrgmnt extends Activity implements SensorEventListener {
    private SensorManager sensorManager;
    private ImageView needle;
    private float bearing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_qibla_compass);

        // Stored record: 1 city, 2 latitude, 3 longitude.
        String[] location = new StoreDataV(this).getTextData("text").split(",");
        bearing = (float) QiblaDirectionCalculatorM.getQiblaDirectionFromNorth(
                StartActivity.adjustLatitude(location[2]), StartActivity.adjustLongitude(location[3]));
        ((TextView) findViewById(R.id.qiblaText)).setText(getString(R.string.qibla_bearing, location[1], (bearing + 360) % 360));
        needle = findViewById(R.id.qiblaNeedle);
        // Until the sensor reports, the needle shows the bearing as if the device faced north.
        needle.setRotation(bearing);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth: degrees from north to where the device points.
        needle.setRotation(bearing - event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void backClick(View view) {
        finish();
    }
}
