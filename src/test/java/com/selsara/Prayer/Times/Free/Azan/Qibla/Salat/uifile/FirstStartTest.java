/*
 * Walks the first-start path from the splash screen to home under Robolectric: splash, location,
 * country list, city list, then StartActivity. Each screen is built from the intent its
 * predecessor started, which `next` checks and passes on, so the steps must run in this order.
 * `search` types into a list's search field and reads what the list then holds. The run ends by
 * checking the city record stored under "text".
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.sharedpreferencesfile.StoreDataV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /**
     * Reads the activity `from` asked to start and checks its class. If nothing was started, the
     * null intent makes `getComponent()` throw.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Types the search text and returns the rows the list then shows. */
    private static List<String> search(Activity screen, int list, String text) {
        ((EditText) screen.findViewById(R.id.search_input)).setText(text);
        // Runs the main looper's pending tasks, so any list update posted by the text change is in
        // the adapter before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = screen.findViewById(list);
        List<String> shown = new ArrayList<>();
        // Reads every row the adapter holds after filtering; the cast assumes each item is a
        // String.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            shown.add((String) rows.getAdapter().getItem(i));
        }
        return shown;
    }

    @Test
    public void firstStartAsksForTheCityAndStoresIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash switch must happen after 450 ms but by 550 ms after setup: nothing has
        // started at 450 ms, and the location screen has by the later check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = next(splash, LocationShowActivity.class);
        assertTrue(splash.isFinishing());

        Activity location = Robolectric.buildActivity(LocationShowActivity.class, intent).setup().get();
        location.findViewById(R.id.setLocationBtn).performClick();
        intent = next(location, CountriesListActivity.class);

        Activity countries = Robolectric.buildActivity(CountriesListActivity.class, intent).setup().get();
        // An empty search shows all ten countries. "IND" matching India and Indonesia shows the
        // match ignores case, and "dia" matching India shows it also matches inside a name.
        assertEquals(10, search(countries, R.id.myCountrylist, "").size());
        assertEquals(List.of("India", "Indonesia"), search(countries, R.id.myCountrylist, "IND"));
        assertEquals(List.of("India"), search(countries, R.id.myCountrylist, "dia"));
        // Position 0 is counted in the filtered list, so the click picks India, the only row left
        // after "dia".
        shadowOf((ListView) countries.findViewById(R.id.myCountrylist)).performItemClick(0);
        intent = next(countries, CitiesListActivity.class);
        assertEquals("India", intent.getStringExtra("Country"));

        Activity cities = Robolectric.buildActivity(CitiesListActivity.class, intent).setup().get();
        assertEquals(7, search(cities, R.id.myCityList, "").size());
        assertEquals(List.of("Mumbai"), search(cities, R.id.myCityList, "umb"));
        shadowOf((ListView) cities.findViewById(R.id.myCityList)).performItemClick(0);
        // Choosing a city stores one comma-separated record whose first fields are the country and
        // city picked. It has the same layout as MUMBAI in StartActivityTest.
        assertEquals("India,Mumbai,19.0760,72.8777,-79.93,Shafi,+5.5,2", new StoreDataV(cities).getTextData("text"));
        next(cities, StartActivity.class);
        assertTrue(cities.isFinishing());
    }
}
