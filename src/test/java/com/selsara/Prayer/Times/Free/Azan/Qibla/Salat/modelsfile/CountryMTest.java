/*
 * Checks CountryM against the app's bundled country files. Country names are file names with the
 * extension stripped, and each has a non-empty city list. A country's city rows come back as five
 * parallel lists: name, latitude, longitude, a fourth column and a signed time zone offset.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CountryMTest {

    private final CountryM countryM = new CountryM(RuntimeEnvironment.getApplication());

    @Test
    public void countriesAreTheFileNames() {
        countryM.getAllCountires();
        ArrayList<String> countries = countryM.getAllCountries();
        // Ten countries are bundled, and no name keeps a dot.
        assertEquals(10, countries.size());
        assertTrue(countries.containsAll(Arrays.asList("Saudi Arabia", "Pakistan", "United States")));
        for (String country : countries) {
            assertTrue(country, !country.contains(".") && !countryM.getCities(country).isEmpty());
        }
    }

    @Test
    public void cityRowsBecomeParallelListsWithoutGmt() {
        ArrayList<ArrayList<String>> data = countryM.getAllDataCities("Saudi Arabia");
        assertEquals(5, data.size());
        for (ArrayList<String> list : data) {
            assertEquals(9, list.size());
        }
        // The lists are parallel, so Mecca's index in the name list picks its values from the
        // other four.
        int mecca = data.get(0).indexOf("Mecca");
        assertEquals("21.4225", data.get(1).get(mecca));
        assertEquals("39.8262", data.get(2).get(mecca));
        assertEquals("-72.67", data.get(3).get(mecca));
        // Offsets keep their sign and fraction as text: "+3" here, "-8" for Los Angeles, "+5.5"
        // for India's first row.
        assertEquals("+3", data.get(4).get(mecca));
        // getCities returns the same names as the first of the five lists.
        assertEquals(data.get(0), countryM.getCities("Saudi Arabia"));

        ArrayList<ArrayList<String>> us = new CountryM(RuntimeEnvironment.getApplication())
                .getAllDataCities("United States");
        assertEquals("-8", us.get(4).get(us.get(0).indexOf("Los Angeles")));
        assertEquals("+5.5", new CountryM(RuntimeEnvironment.getApplication())
                .getAllDataCities("India").get(4).get(0));

        // a country without a file gives empty lists, not an error
        assertTrue(new CountryM(RuntimeEnvironment.getApplication()).getAllDataCities("Atlantis").get(0).isEmpty());
        assertTrue(countryM.getCities("Atlantis").isEmpty());
    }
}
