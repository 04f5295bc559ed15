/*
 * Computes the great-circle distance between two latitude/longitude points, given in degrees,
 * using the spherical law of cosines. The four-argument form returns 0 for identical points and
 * otherwise uses kilometres.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.utils;

public class DistanceUtil {

	 
	public DistanceUtil() {


	}
	
	 
	public static double distance(double lat1, double lon1, double lat2, double lon2) {

	   if ((lat1 == lat2) && (lon1 == lon2)) {
	         return 0;
	     }
	  else {
	         return distance(lat1, lon1, lat2, lon2, 'K');
	     }
	 }

	 
	public static double distance(double lat1, double lon1, double lat2, double lon2, char unit) {

	    double theta = lon1 - lon2;
	     double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
	    // Clamping to 1 keeps rounding error from pushing the cosine above 1, where acos would
	    // return NaN.
	    dist = Math.acos(Math.min(dist, 1));
	    dist = rad2deg(dist);
	     // One degree of arc is 60 nautical miles, or 69.09 statute miles; miles are returned when
	     // unit is neither 'K' nor 'N'.
	     dist = dist * 60 * 1.1515;
	     if (unit == 'K') {
	         dist = dist * 1.609344;
	     } else if (unit == 'N') {
	      dist = dist * 0.8684;
	         }
	     return (dist);
	 }

	 
	private static double deg2rad(double deg) {

	     return (deg * Math.PI / 180.0);
	     }

	 
	private static double rad2deg(double rad) {

	     return (rad * 180.0 / Math.PI);
	     }

	     
	}
