package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistanceUtilTest {

    @Test
    public void greatCircleDistanceInKilometres() {
        // London to Paris, about 344 km as the crow flies
        assertEquals(344, DistanceUtil.distance(51.5074, -0.1278, 48.8566, 2.3522), 2);
        assertEquals(344, DistanceUtil.distance(48.8566, 2.3522, 51.5074, -0.1278), 2);
        assertEquals(344 / 1.852, DistanceUtil.distance(51.5074, -0.1278, 48.8566, 2.3522, 'N'), 1.5);
        // Taif to itself: the law of cosines alone would round past 1 and give NaN
        assertEquals(0, DistanceUtil.distance(21.2703, 40.4158, 21.2703, 40.4158), 0);
    }

    @Test
    public void pointsACentimetreApartAreAboutNoDistance() {
        // the cosine sum rounds to just above 1 here
        assertEquals(0, DistanceUtil.distance(21.2703, 40.4158, 21.2703, 40.4158001), 0.001);
    }
}
