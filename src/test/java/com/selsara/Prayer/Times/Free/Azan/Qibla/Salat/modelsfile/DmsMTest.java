/*
 * Checks DmsM. 10.2625 degrees splits into 10°, 15' and 45" because 0.2625×60 = 15.75 and 0.75×60
 * = 45. SOUTH and WEST negate the decimal value, while NORTH keeps an already negative input
 * negative.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DmsMTest {

    @Test
    public void decimalToDegreesMinutesSecondsAndBack() {
        DmsM dms = new DmsM(10.2625);
        assertEquals(10, dms.getDegree());
        assertEquals(15, dms.getMinute());
        assertEquals(45, dms.getSecond(), 1e-6);
        assertEquals(10.2625, dms.getDecimalValue(DirectionM.NORTH), 1e-9);
        assertEquals(10.2625, dms.getDecimalValue(DirectionM.EAST), 1e-9);

        // Sydney, 33 52' 7.68" S 151 12' 33.6" E
        assertEquals(-33.8688, new DmsM(33, 52, 7.68).getDecimalValue(DirectionM.SOUTH), 1e-9);
        // 151 + 12/60 + 33.6/3600 = 151.209333, so this case needs the looser 1e-4 tolerance.
        assertEquals(-151.2093, new DmsM(151, 12, 33.6).getDecimalValue(DirectionM.WEST), 1e-4);
        assertEquals(-1.5, new DmsM(-1.5).getDecimalValue(DirectionM.NORTH), 1e-9);
    }
}
