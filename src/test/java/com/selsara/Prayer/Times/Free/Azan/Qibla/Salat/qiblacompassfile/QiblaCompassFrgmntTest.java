/*
 * Tests the QiblaCompassFrgmnt activity and QiblaDirectionCalculatorM under Robolectric. The
 * activity reads the stored city record and shows its Qibla bearing from north as text and as
 * needle rotation. It registers for orientation events while resumed and unregisters on pause, and
 * each event turns the needle by the heading. A second test checks the calculator against the
 * Qibla column of every bundled city row.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.qiblacompassfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile.QiblaDirectionCalculatorM;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class QiblaCompassFrgmntTest {

    @Test
    public void showsTheStoredCitysBearingAndTheNeedleFollowsTheSensor() {
        Context context = RuntimeEnvironment.getApplication();
        // The record must be saved before the activity is built. The expected text and rotation
        // come from fields 2 and 3 of this record, latitude and longitude.
        new StoreDataV(context).saveTextData("text", "Pakistan,Karachi,24.8607,67.0011,267.74,Shafi,+5,2");
        // The orientation sensor is added before setup so the activity finds it when it registers
        // its listener.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(orientation);

        ActivityController<QiblaCompassFrgmnt> controller = Robolectric.buildActivity(QiblaCompassFrgmnt.class).setup();
        QiblaCompassFrgmnt compass = controller.get();
        // The float value is passed to the same string resource, so the expected text is formatted
        // like the screen's.
        float bearing = (float) QiblaDirectionCalculatorM.getQiblaDirectionFromNorth(24.8607, 67.0011);
        assertEquals(context.getString(R.string.qibla_bearing, "Karachi", bearing),
                ((TextView) compass.findViewById(R.id.qiblaText)).getText().toString());
        View needle = compass.findViewById(R.id.qiblaNeedle);
        assertEquals(bearing, needle.getRotation(), 0.01);

        assertTrue(sensors.hasListener(compass, orientation));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{100f, 0f, 0f}).setTimestamp(1).build());
        // The needle turns by the heading it receives: a bearing b with azimuth 100 gives rotation
        // b − 100.
        assertEquals(bearing - 100f, needle.getRotation(), 0.01);
        controller.pause();
        assertFalse(sensors.hasListener(compass));
    }

    /** Every quadrant: the bearing agrees with each city's Qibla in the city lists. */
    @Test
    public void bearingMatchesTheCityListsInEveryQuadrant() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int cities = 0;
        // Each row gives latitude and longitude in fields 2 and 3 and the listed Qibla in field 5.
        for (String country : context.getAssets().list("countries")) {
            String data = DBaseFile.LoadData("countries/" + country, context);
            for (String line : DBaseFile.removeCharacter(data).trim().split("\n")) {
                String[] city = line.split(",");
                double bearing = QiblaDirectionCalculatorM.getQiblaDirectionFromNorth(
                        Double.parseDouble(city[2]), Double.parseDouble(city[3]));
                // Both sides are brought into [0, 360), so a listed −79.93 matches a computed
                // 280.07.
                assertEquals(line, (Double.parseDouble(city[5]) + 360) % 360, (bearing + 360) % 360, 0.01);
                cities++;
            }
        }
        // Stops the test from passing with an empty or unreadable asset folder.
        assertTrue(cities > 50);
    }
}
