package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

public class QiblaDirectionCalculatorM {
    /* The latitude and longitude of Mecca in radians */
    public static final double QIBLA_LATITUDE = Math.toRadians(21.423333);
    public static final double QIBLA_LONGITUDE = Math.toRadians(39.823333);

    /**
     * Takes degrees and returns degrees from north. atan limits the raw value to -90..90, and the
     * +180 corrections give a result in the range -90..270.
     */
    public static double getQiblaDirectionFromNorth(double latitude, double longitude) {
        /* Convert geographical coordinates in degrees to radians */
        latitude = (Math.toRadians(latitude));
        longitude = (Math.toRadians(longitude));

        /* Calculate qibla direction */
        double sinLonDiff = Math.sin(QIBLA_LONGITUDE - longitude);
        // When cosLatTanQibla equals sinLatCosLonDiff, the division gives infinity and atan
        // returns ±90.
        double cosLatTanQibla = (Math.cos(latitude) * Math.tan(QIBLA_LATITUDE));
        double sinLatCosLonDiff = (Math.sin(latitude) * Math.cos(QIBLA_LONGITUDE - longitude));
        double direction = Math.toDegrees(Math.atan(sinLonDiff / (cosLatTanQibla - sinLatCosLonDiff)));

        /*
         * Correct the quadrant of the direction based on the position of the
         * location in reference to the qibla position.
         * When latitude of location is more than qibla latitude
         */
        if (latitude > QIBLA_LATITUDE) {
            /* When longitude of location is more than qibla longitude */
            if (longitude > QIBLA_LONGITUDE || longitude < QIBLA_LONGITUDE + Math.toRadians(-180)) {
                if (direction > 0 && direction <= 90) {
                    return direction + 180;
                }
            }
            /* When longitude of location is less than qibla longitude */
            if (!(longitude > QIBLA_LONGITUDE || longitude < QIBLA_LONGITUDE + Math.toRadians(-180))) {
                if (direction > -90 && direction < 0) {
                    return direction + 180;
                }
            }
        }
        /* When latitude of location is less than qibla latitude */
        if (latitude < QIBLA_LATITUDE) {
            /* When longitude of location is more than qibla longitude */
            if (longitude > QIBLA_LONGITUDE || longitude < QIBLA_LONGITUDE + Math.toRadians(-180)) {
                if (direction > 0 && direction < 90) {
                    return direction + 180;
                }
            }
            /* When longitude of location is less than qibla longitude */
            if (!(longitude > QIBLA_LONGITUDE || longitude < QIBLA_LONGITUDE + Math.toRadians(-180))) {
                if (direction > -90 && direction <= 0) {
                    return direction + 180;
                }
            }
        }

        // A latitude exactly equal to Mecca's skips every quadrant correction.
        return direction;
    }
}
