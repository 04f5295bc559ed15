/*
 * Checks HijriM's conversions between Gregorian and Hijri dates, each passed and returned as
 * {year, month, day}, with a trailing day adjustment. Known dates are checked both ways, with
 * adjustment 0 and 1. Then a walk over every day from 1990 to 2049 requires each conversion to
 * round-trip and to follow the previous day.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;

public class HijriMTest {

    private final HijriM hijri = new HijriM();

    @Test
    public void convertsKnownDatesBothWaysAndWithAnAdjustment() {
        assertArrayEquals(new int[]{1445, 6, 19}, hijri.chrToIsl(2024, 1, 1, 0));
        assertArrayEquals(new int[]{2024, 1, 1}, hijri.islToChr(1445, 6, 19, 0));
        // 1 Ramadan 1445 and 1 Shawwal 1445 (Eid al-Fitr)
        assertArrayEquals(new int[]{1445, 9, 1}, hijri.chrToIsl(2024, 3, 11, 0));
        assertArrayEquals(new int[]{2024, 4, 10}, hijri.islToChr(1445, 10, 1, 0));

        // Adjustment 1 moves the Hijri date one day on, from 19 to 20. islToChr takes the same
        // adjustment to map it back.
        assertArrayEquals(new int[]{1445, 6, 20}, hijri.chrToIsl(2024, 1, 1, 1));
        assertArrayEquals(new int[]{2024, 1, 1}, hijri.islToChr(1445, 6, 20, 1));
    }

    /** Day by day over sixty years: each Gregorian day goes back to itself and is the next Hijri day. */
    @Test
    public void everyDayRoundTripsAndFollowsTheDayBefore() {
        // Holds the previous day's Hijri date; it is null on the first day, so no sequence check
        // runs then.
        int[] before = null;
        for (LocalDate day = LocalDate.of(1990, 1, 1); day.getYear() < 2050; day = day.plusDays(1)) {
            int y = day.getYear();
            int m = day.getMonthValue();
            int d = day.getDayOfMonth();
            int[] h = hijri.chrToIsl(y, m, d, 0);
            String at = y + "-" + m + "-" + d + " " + Arrays.toString(h);
            assertArrayEquals(at, new int[]{y, m, d}, hijri.islToChr(h[0], h[1], h[2], 0));
            if (before != null) {
                // A Hijri month may begin only after day 29 or 30. Month 12 wraps to month 1 of
                // the next year; any other day must be the previous day plus one in the same
                // month.
                if (h[2] == 1) {
                    assertTrue(at, before[2] == 29 || before[2] == 30);
                    assertEquals(at, before[1] == 12 ? 1 : before[1] + 1, h[1]);
                    assertEquals(at, before[1] == 12 ? before[0] + 1 : before[0], h[0]);
                } else {
                    assertArrayEquals(at, new int[]{before[0], before[1], before[2] + 1}, h);
                }
            }
            before = h;
        }
    }
}
