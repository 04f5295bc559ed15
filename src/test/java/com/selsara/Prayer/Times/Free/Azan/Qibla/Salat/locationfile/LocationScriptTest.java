/*
 * Drives LocationScript from a SplashActivity under Robolectric. One test hands a geocoded address
 * straight to the geocode task's result step. It checks that the country and city land in
 * DBaseFile and that exactly one activity starts afterwards. The other test grants fine location,
 * simulates a GPS reading whose coordinates stay at zero, and expects setLocation to show a
 * dialog.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.locationfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationScriptTest {

    /**
     * Sets the splash up and runs the main looper for a second so its delayed work happens. It
     * then drains every queued started-activity intent, since each getNextStartedActivity call
     * consumes one, so later asserts see only what the code under test starts.
     */
    private static SplashActivity splashShown() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(splash).getNextStartedActivity() != null) {
        }
        return splash;
    }

    @Test
    public void geocodedPlaceIsStoredAndTheSplashGoesOnOnce() {
        SplashActivity splash = splashShown();
        Address address = new Address(Locale.US);
        address.setLocality("Karachi");
        address.setCountryName("Pakistan");
        // Calling onPostExecute directly runs the result step on the test thread, with no
        // background geocoding.
        new LocationScript(splash).new GeocodeAsyncTask().onPostExecute(address);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DBaseFile file = new DBaseFile(splash);
        assertEquals("Pakistan", file.getStringData(DBaseFile.countryKey, ""));
        assertEquals("Karachi", file.getStringData(DBaseFile.cityKey, ""));
        // The non-null then null pair proves one start and no second, because the first call
        // consumes the intent.
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aFixAtZeroOffersTheLocationChoice() {
        SplashActivity splash = splashShown();
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A new Location keeps latitude and longitude at 0.0, which is the case this test covers.
        shadowOf(splash.getSystemService(LocationManager.class))
                .simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        new LocationScript(splash).setLocation();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
