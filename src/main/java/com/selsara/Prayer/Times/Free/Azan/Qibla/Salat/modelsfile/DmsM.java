package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

public class DmsM {
    // fields
    private int degree;
    private int minute;
    private double second;

    // get methods
    public int getDegree() {
        return degree;
    }
    public int getMinute() {
        return minute;
    }
    public double getSecond() {
        return second;
    }

    /**
     * Create new DmsM object from degree, minute and seconds
     * @param degree double degree part
     * @param minute double minute part
     * @param second double second part
     */
    public DmsM(int degree, int minute, double second) {
        this.degree = degree;
        this.minute = minute;
        this.second = second;
    }

    /**
     * Create new DmsM object from decimal double value
     *
     * @param decimalValue decimal double value
     */
    public DmsM (double decimalValue) {
        // Floor also applies to negatives: -1.5 gives -2° 30' 0". A positive example is 10.2625,
        // which gives 10° 15' 45".
        double degreeTemp = Math.floor(decimalValue);
        degree = (int)degreeTemp;
        double minuteTemp = (decimalValue - degreeTemp) * 60;
        minute = (int)Math.floor(minuteTemp);
        second = ((minuteTemp - Math.floor(minuteTemp)) * 60);
    }

    /**
     * Get double decimal value from DmsM
     *
     * @param direction DIRECTION
     * @return decimal value based on direction
     */
    public double getDecimalValue (DirectionM direction) {
        // The direction negates the whole sum, so a degree that is already negative turns positive
        // under WEST or SOUTH.
        double decimal = degree + (minute / 60.0) + (second / 3600.0);
        // if we're South or West
        if (direction == DirectionM.WEST || direction == DirectionM.SOUTH) {
            decimal = decimal*(-1);
        }
        // return decimal
        return decimal;
    }

    @Override
    public String toString () {
        return degree + "°" + minute + "'" + second + "''";
    }
}
