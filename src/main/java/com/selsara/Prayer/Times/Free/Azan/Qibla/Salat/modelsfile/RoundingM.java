/*
 * Four rounding constants compared by reference; the private constructor prevents further
 * instances, and no behaviour is attached here.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

public class RoundingM {

	// rounding types
	public final static RoundingM NONE = new RoundingM();
	public final static RoundingM NORMAL = new RoundingM();
	public final static RoundingM SPECIAL = new RoundingM();
	public final static RoundingM AGRESSIVE = new RoundingM();

	/**
	 * Create new ROUNDING enum
	 */
	private RoundingM () {
	}
}
