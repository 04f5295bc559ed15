/*
 * Reads bundled asset data about countries and their cities. The assets folder "countries" holds
 * one text file per country, and the file names without extension form the country list. Each line
 * of a file is comma-separated, with city name at index 1, latitude 2, longitude 3, time zone 4
 * and qibla direction 5. getAllCountires must run before getAllCountries returns anything but
 * null.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.modelsfile;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

public class CountryM {

    /**
     * Null until getAllCountires lists the asset folder successfully.
     */
    public  ArrayList<String> myCountries;
    public String[] countries;
    /**
     * These five lists are fields, not locals, so each getAllDataCities call appends to them;
     * loading country A and then country B on one object returns the cities of both.
     */
    ArrayList<String> cites = new ArrayList<>();
    ArrayList<String> latitude = new ArrayList<>();
    ArrayList<String> longitude = new ArrayList<>();
    ArrayList<String> timezone = new ArrayList<>();
    ArrayList<String> qiblaDireation = new ArrayList<>();
    Context context;

    public CountryM(Context context) {
        this.context = context;
    }


    /**
     * Cuts each name at its first period: "Name.txt" becomes "Name", "a.b.txt" becomes "a". A name
     * without a period gives index -1, and the StringIndexOutOfBoundsException from substring is
     * not caught here.
     */
    public void getAllCountires() {
        try {
            String assets[] = context.getAssets().list("countries");
            countries = new String[assets.length];
            int posOfPeriod;
            for (int i = 0; i < assets.length; i++) {
                posOfPeriod = assets[i].indexOf(".");
                countries[i] = assets[i].substring(0, posOfPeriod);
            }
            myCountries = new ArrayList<>(Arrays.asList(countries));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getAllCountries() {
        return myCountries;
    }

    /**
     * Returns the lists in the order cities, latitude, longitude, qibla, time zone, which swaps
     * the file's last two columns. A missing file is printed and yields no new entries, and a line
     * with fewer than six fields throws outside the try.
     */
    public ArrayList<ArrayList<String>> getAllDataCities(String country) {
        ArrayList list = null;
        ArrayList data = new ArrayList();
        try {
            InputStream stream = context.getAssets().open("countries/" + country + ".txt");

            InputStreamReader inputreader = new InputStreamReader(stream, "UTF-8");
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;

            while ((line = buffreader.readLine()) != null) {
                data.add(line);
            }
            inputreader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < data.size(); i++) {
            String item = (String) data.get(i);
            String[] parts = item.split(",");
            cites.add(parts[1]);
            latitude.add(parts[2]);
            longitude.add(parts[3]);
            // Strips every "GMT", so "GMT+3" is stored as "+3".
            if (parts[4].contains("GMT")) {
                parts[4] = parts[4].replace("GMT", "");
            }
            timezone.add(parts[4]);
            Log.d("Brazil", "Index:" + i + ",Values:" + parts.toString());
            qiblaDireation.add(parts[5]);
        }

        list = new ArrayList();
        list.add(cites);
        list.add(latitude);
        list.add(longitude);
        list.add(qiblaDireation);
        list.add(timezone);
        return list;
    }

    /**
     * Keeps only the city column in a fresh local list, so repeated calls do not accumulate; a
     * missing file gives an empty list after the exception is printed.
     */
    public ArrayList<String> getCities(String country) {
        ArrayList<String> locations = new ArrayList<>();
        ArrayList data = new ArrayList();
        try {
            InputStream stream = context.getAssets().open("countries/" + country + ".txt");

            if (stream == null)
                return null;

            InputStreamReader inputreader = new InputStreamReader(stream, "UTF-8");
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;

            while ((line = buffreader.readLine()) != null) {
                data.add(line);
            }
            inputreader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < data.size(); i++) {
            String item = (String) data.get(i);
            String[] parts = item.split(",");
            locations.add(parts[1]);

        }
        return locations;
    }

}
