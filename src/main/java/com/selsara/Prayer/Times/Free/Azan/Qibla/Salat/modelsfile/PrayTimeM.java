package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Prayer times from the sun's position. For the date it finds the sun's declination and the
 * equation of time, then the hour angle at which the sun stands at each prayer's angle. Results
 * are clock times in the given time zone: Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha.
 */
public class PrayTimeM {

    // Asr juristic methods: Asr begins when a shadow is this many times the object's length
    public static final int Shafii = 1;
    public static final int Hanafi = 2;

    // calculation methods, indexes into methodParams
    public static final int MWL = 0;
    public static final int ISNA = 1;
    public static final int Egypt = 2;
    public static final int Makkah = 3;
    public static final int Karachi = 4;

    // high-latitude rule: Fajr and Isha no further from the night's ends than angle/60 of it
    public static final int AngleBased = 1;

    // time formats: "HH:mm" or "h:mm am"
    public static final int Time24 = 0;
    public static final int Time12 = 1;

    /** Names of the six times left once the callers drop index 5 (Maghrib, equal to Sunset). */
    public static ArrayList<String> timeNames = new ArrayList<>(Arrays.asList(
            "Fajar", "Sun Rise", "Dhuhar", "Asar", "Maghrib", "Isha"));

    // {Fajr angle, Isha angle or minutes after Maghrib, 1 when Isha is in minutes}
    private static final double[][] methodParams = {
            {18, 17, 0},    // Muslim World League
            {15, 15, 0},    // Islamic Society of North America
            {19.5, 17.5, 0}, // Egyptian General Authority of Survey
            {18.5, 90, 1},  // Umm al-Qura, Makkah
            {18, 18, 0}};   // University of Islamic Sciences, Karachi

    // the sun's centre at rising and setting: refraction plus the sun's semi-diameter
    private static final double RISE_ANGLE = 0.833;

    private int asrJuristic = Shafii;
    private int calcMethod = MWL;
    private int adjustHighLats = AngleBased;
    private int timeFormat = Time24;
    private int[] offsets = new int[7];

    private double latitude;
    private double jDate;

    public int getShafii() {
        return Shafii;
    }

    public int getHanafi() {
        return Hanafi;
    }

    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }

    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
    }

    public void setAdjustHighLats(int adjustHighLats) {
        this.adjustHighLats = adjustHighLats;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    /** Minutes added to each of the seven times, in result order. */
    public void tune(int[] offsets) {
        this.offsets = offsets;
    }

    public ArrayList<String> getDatePrayerTimes(int year, int month, int day, double latitude,
                                                double longitude, double timeZone) {
        this.latitude = latitude;
        // Julian date at local midnight in mean solar time
        jDate = julianDate(year, month, day) - longitude / 360;
        double[] p = methodParams[calcMethod];

        // Two passes: the first from rough hours, the second from the first pass's times.
        double[] t = {5, 6, 12, 13, 18, 18, 18};
        for (int i = 0; i < 2; i++) {
            t = new double[]{
                    sunAngleTime(p[0], t[0], true),
                    sunAngleTime(RISE_ANGLE, t[1], true),
                    sunPosition(t[2])[2],
                    asrTime(t[3]),
                    sunAngleTime(RISE_ANGLE, t[4], false),
                    sunAngleTime(RISE_ANGLE, t[5], false),
                    sunAngleTime(p[1], t[6], false)};
        }
        for (int i = 0; i < 7; i++) {
            t[i] += timeZone - longitude / 15;
        }
        if (p[2] == 1) {
            t[6] = t[5] + p[1] / 60;
        }
        if (adjustHighLats == AngleBased) {
            double night = fixHour(t[1] - t[4]);
            if (t[1] - t[0] > p[0] / 60 * night) {
                t[0] = t[1] - p[0] / 60 * night;
            }
            if (p[2] == 0 && t[6] - t[4] > p[1] / 60 * night) {
                t[6] = t[4] + p[1] / 60 * night;
            }
        }

        ArrayList<String> times = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            times.add(format(t[i] + offsets[i] / 60.0));
        }
        return times;
    }

    /**
     * Time of day (hours) when the sun is angle degrees below the horizon, before or after noon.
     * When the sun never reaches it the time falls at midnight or noon, so it is never undefined.
     */
    private double sunAngleTime(double angle, double time, boolean beforeNoon) {
        double[] sun = sunPosition(time);
        double decl = Math.toRadians(sun[0]);
        double lat = Math.toRadians(latitude);
        double cosH = (-Math.sin(Math.toRadians(angle)) - Math.sin(decl) * Math.sin(lat))
                / (Math.cos(decl) * Math.cos(lat));
        double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15;
        return beforeNoon ? sun[2] - h : sun[2] + h;
    }

    /** Asr: the sun's altitude at which a shadow is asrJuristic lengths plus the noon shadow. */
    private double asrTime(double time) {
        double decl = sunPosition(time)[0];
        double altitude = Math.toDegrees(Math.atan(
                1 / (asrJuristic + Math.tan(Math.toRadians(Math.abs(latitude - decl))))));
        return sunAngleTime(-altitude, time, false);
    }

    /**
     * {declination in degrees, equation of time in hours, solar noon in hours} at the given
     * hour of the day, from the sun's mean anomaly and mean longitude.
     */
    private double[] sunPosition(double time) {
        double d = jDate + time / 24 - 2451545.0;
        double g = Math.toRadians(357.529 + 0.98560028 * d);
        double q = 280.459 + 0.98564736 * d;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
        double eqt = q / 15 - fixHour(ra);
        double decl = Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l)));
        return new double[]{decl, eqt, fixHour(12 - eqt)};
    }

    private static double julianDate(int year, int month, int day) {
        if (month <= 2) {
            year--;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    private static double fixHour(double h) {
        return h - 24 * Math.floor(h / 24);
    }

    private String format(double time) {
        int minutes = (int) Math.floor(fixHour(time) * 60 + 0.5) % 1440;
        int h = minutes / 60;
        String mm = (minutes % 60 < 10 ? "0" : "") + minutes % 60;
        if (timeFormat == Time12) {
            return ((h + 11) % 12 + 1) + ":" + mm + (h < 12 ? " am" : " pm");
        }
        return (h < 10 ? "0" : "") + h + ":" + mm;
    }
}
