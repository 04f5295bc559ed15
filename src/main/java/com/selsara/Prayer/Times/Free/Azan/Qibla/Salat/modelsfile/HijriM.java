package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

/**
 * Tabular Hijri calendar, by way of the Julian day number. Dates are {year, month, day} with
 * months from 1; the arithmetic is the same as StartActivity.getIslamicTime.
 */
public class HijriM {

    /** Gregorian to Hijri, after moving the Gregorian date by dayAdjustment days. */
    public int[] chrToIsl(int year, int month, int day, int dayAdjustment) {
        int m14 = (month - 14) / 12;
        int jd = (1461 * (year + 4800 + m14)) / 4 + (367 * (month - 2 - 12 * m14)) / 12
                - (3 * ((year + 4900 + m14) / 100)) / 4 + day - 32075 + dayAdjustment;

        int l = jd - 1948440 + 10632;
        int n = (l - 1) / 10631;
        l = l - 10631 * n + 354;
        int j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
        l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
        int m = (24 * l) / 709;
        int d = l - (709 * m) / 24;
        return new int[]{30 * n + j - 30, m, d};
    }

    /** Hijri to Gregorian, the inverse of chrToIsl for the same dayAdjustment. */
    public int[] islToChr(int year, int month, int day, int dayAdjustment) {
        int jd = (11 * year + 3) / 30 + 354 * year + 30 * month - (month - 1) / 2 + day
                + 1948440 - 385 - dayAdjustment;

        int l = jd + 68569;
        int n = (4 * l) / 146097;
        l = l - (146097 * n + 3) / 4;
        int i = (4000 * (l + 1)) / 1461001;
        l = l - (1461 * i) / 4 + 31;
        int j = (80 * l) / 2447;
        int d = l - (2447 * j) / 80;
        l = j / 11;
        return new int[]{100 * (n - 49) + i + l, j + 2 - 12 * l, d};
    }
}
