/*
 * Four compass constants compared by reference; DmsM.getDecimalValue negates its value for SOUTH
 * and WEST.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

public class DirectionM {

    // cardinal directions
    public final static DirectionM NORTH = new DirectionM();
    public final static DirectionM SOUTH = new DirectionM();
    public final static DirectionM EAST = new DirectionM();
    public final static DirectionM WEST = new DirectionM();

    /**
     * Create new DIRECTION enum
     */
    private DirectionM () {
    }
}
