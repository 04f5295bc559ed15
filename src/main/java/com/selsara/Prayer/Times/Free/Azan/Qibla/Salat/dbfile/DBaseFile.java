/*
 * Holds the app's storage helpers: string key constants and alarm IDs, permission checks against
 * an Activity, typed get and save wrappers over the default SharedPreferences of the Context
 * passed at construction, and static routines that read assets and files, write files and unpack
 * zip archives. The saveXData and getXData methods all use that stored context, so a value saved
 * with saveIntData under a key is read back with getIntData under the same key. The daily-verse
 * methods take a Context on each call and use a separate private preferences file instead. Both
 * zip routines create a folder named after the archive, write each entry beneath it and return
 * that folder's path.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DBaseFile {
    /**
     * Single-permission arrays shaped for a permission request call; despite the name, the
     * External array holds the storage read permission.
     */
    public static final String[] LOCATION_PERMS_External = {
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] LOCATION_PERMS_Location = {
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * LOCATION_REQUEST works out to 1337 + 3 = 1340, so the two request codes stay distinct when
     * results are matched.
     */
    public static final int INITIAL_REQUEST = 1337;
    public static final int LOCATION_REQUEST = INITIAL_REQUEST + 3;


    /**
     * Preference key names; they are public and not final, so reassigning one changes the key
     * every caller uses and leaves values already stored under the old name unread.
     */
    public static String LongitudeKey = "longitude";
    public static String arabicFontSizeKey = "arabicFontSize";
    public static String arabicStyleKey = "arabicStyle";
    public static String autoScrollKey = "autoScroll";
    public static String autoSilentAfterKey = "auto_silent_after";
    public static String autoSilentBeforeKey = "auto_silent_before";
    public static String autoSilentEnableKey = "auto_silent_enable";
    public static String bookmarkKey = "bookmark";
    public static String cityKey = "city";
    public static String countryKey = "country";
    public static String currentLanguageKey = "currentLanguage";
    public static String dialogEventKey = "dialogEvent";
    public static String engFontSizeKey = "engFontSize";
    public static String latitudeKey = "latitude";
    public static String qiblaDKey = "qiblaDirection";
    public static String quranLanguageKey = "Language";
    public static String quranContainLanguageKey = "contain_language";
    public static String lastReadSurahKey = "lastRead";
    public static String searchKey = "searchKey";
    public static String selectedAyahKey = "ayah";
    public static String selectedSurahKey = "surah";
    public static String repeatVerseKey = "repeatVerse";
    public static String totalBookmarkKey = "totalBookmark";
    public static String timeZoneKey = "timeZone";
    public static String LocationKey = "location_method";
    public static String appInstallDateKey = "installDate";
    public static String recitorAudioKey = "recitor";

    public static String rarabicFontSizeKey = "rarabicFontSize";
    public static String rdayNightKey = "rdayNight";
    public static String rengFontSizeKey = "rengFontSize";

    public static String isFirstTime = "isFirstTime";

    public static String dailySurahKey = "dailySurah";
    public static String dailySurahDate = "dailySurahDate";

    public static String nextSurahStartKey = "nextSurah";

    public static String runOnce = "run";

    public static String dayNightKey = "dayNight";

    public static String ramadanDayAdjKey = "day_adjustment";

    public static String zakatTotalKey = "total_key";
    public static String zakatLanguateKey = "zakat_language";
    public static String zakatNisabKey = "nisaab_zakat";
    public static String zakatDetectionKey = "detection_key";

    public static String prayerTimeConvention = "ptConvention";

    public static String noteSurahAyahKey = "noteSurahAyah";
    public static String noteTextKey = "noteText";
    public static String tasbiCounter = "tasbiCounter";
    public static String tasbiLedLayout = "ledLayout";

    public static String tasbiSoundKey = "tasbeeSound";
    public static String splashSoundKey = "splashSound";
    public static String screenOnKey = "screenOn";

    public static String purchaseKey = "purchase";
    public static String transliterationKey = "transliteration";
    public static String dailyDayStoreKey = "DayCounter";
    public static String isHijriCalendarShow = "hijriCalendar";
    public static String rfontIndexKey = "rfont_index";
    public static String fontIndexKey = "font_index";

    public static String card_fontColorKey = "card_font_color";
    public static String card_fontsizeKey = "card_font_size";

    /**
     * Fixed numeric IDs kept as distinct values; like the keys they are mutable statics, so
     * changing one at runtime affects every user.
     */
    public static int PRE_NAMAZ_ALAMR_ID = 1111;
    public static int NAMAZ_ALARM_ID = 9999;
    public static int AUTO_SILENT_ID_BEFORE = 6666;
    public static int AUTO_SILENT_ID_AFTER = 3333;
    /**
     * May be null; the save methods then write nothing, and getStringData, getIntData and
     * getLongData return their default.
     */
    Context con;

    public String sdCarPath = "/sdcard/MuslimPro/Translation/";

    public DBaseFile(Context con) {
        this.con = con;

    }

    /**
     * Checks only the storage read permission, by delegating to hasPermission.
     */
    public static boolean canAccessPermission(Activity callback) {
        return (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,callback));
    }

    public static boolean canAccessLocation(Activity callback) {
        return (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION,callback));
    }

    /**
     * Activity.checkSelfPermission exists from API level 23; the result is true only when it
     * reports PERMISSION_GRANTED.
     */
    public static boolean hasPermission(String perm, Activity callback) {
        return (PackageManager.PERMISSION_GRANTED==callback.checkSelfPermission(perm));
    }

    /**
     * commit writes synchronously, so a getStringData right after sees the value; any exception,
     * including one from a null key context, is swallowed and nothing is saved.
     */
    public void saveStringData(String key, String data) {
        try {

            if (this.con != null) {
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(this.con);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key, data);
                editor.commit();

            }
        } catch (Exception e) {

        }
    }

    /**
     * Writes to a private preferences file opened through mContext, not the default file used by
     * saveIntData, so getIntData under the same key does not see this value; for example
     * saveDailyVerse(ctx, 5, k) is read back only by getDailyVerse(ctx, 0, k).
     */
    public void saveDailyVerse(Context mContext, int data, String key) {
        SharedPreferences preferences = mContext
                .getSharedPreferences(
                        "",

                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, data);
        editor.commit();
    }

    /**
     * String counterpart of saveDailyVerse, stored in the same separate preferences file.
     */
    public void saveDailyVerseString(Context mContext, String data, String key) {
        SharedPreferences preferences = mContext
                .getSharedPreferences(
                        "",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, data);
        editor.commit();
    }

    /**
     * Returns def when key was never saved through saveDailyVerse.
     */
    public int getDailyVerse(Context mContext, int def, String key) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("",
                        Context.MODE_PRIVATE);
        int count = preferences.getInt(key, def);
        return count;
    }

    /**
     * The parameter named data is the default returned when key is absent from the separate file.
     */
    public String getDailyVerseString(Context mContext, String data, String key) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("",
                        Context.MODE_PRIVATE);
        String count = preferences.getString(key, data);
        return count;
    }

    /**
     * Integers saved here are read with getIntData; reading the same key with getStringData throws
     * ClassCastException, since SharedPreferences keeps the stored type.
     */
    public void saveIntData(String key, int data) {
        try {

            if (this.con != null) {
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(this.con);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(key, data);
                editor.commit();

            }
        } catch (Exception e) {

        }
    }

    /**
     * Pairs with getLongData; the value is stored as a long, so getIntData on the same key throws
     * ClassCastException.
     */
    public void saveLongData(String key, long data) {
        try {

            if (this.con != null) {
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(this.con);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong(key, data);
                editor.commit();

            }
        } catch (Exception e) {

        }
    }

    /**
     * putBoolean unboxes data, so a null Boolean throws inside the try and nothing is saved.
     */
    public void saveBooleanData(String key, Boolean data) {
        try {

            if (this.con != null) {
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(this.con);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(key, data);
                editor.commit();

            }
        } catch (Exception e) {

        }
    }

    /**
     * The lookup sits outside the try, so a key stored with another type throws ClassCastException
     * to the caller rather than returning def.
     */
    public String getStringData(String key, String def) {
        SharedPreferences preferences = null;
        try {

            if (this.con != null) {
                preferences = PreferenceManager
                        .getDefaultSharedPreferences(this.con);

            }
        } catch (Exception e) {

        }

        return preferences == null ? def : preferences.getString(key, def);
    }

    /**
     * Returns def when con is null or the key is absent.
     */
    public int getIntData(String key, int def) {
        SharedPreferences preferences = null;
        try {

            if (this.con != null) {
                preferences = PreferenceManager
                        .getDefaultSharedPreferences(this.con);

            }
        } catch (Exception e) {

        }

        return preferences == null ? def : preferences.getInt(key, def);
    }

    /**
     * Returns def when con is null or the key is absent.
     */
    public long getLongData(String key, long def) {
        SharedPreferences preferences = null;
        try {

            if (this.con != null) {
                preferences = PreferenceManager
                        .getDefaultSharedPreferences(this.con);

            }
        } catch (Exception e) {

        }

        return preferences == null ? def : preferences.getLong(key, def);
    }

    /**
     * Reads the boolean stored under key in the default preferences, returning def when the key is
     * absent.
     */
    public boolean getBooleanData(String key, boolean def) {
        SharedPreferences preferences = null;
        try {

            if (this.con != null) {
                preferences = PreferenceManager
                        .getDefaultSharedPreferences(this.con);

            }
        } catch (Exception e) {

        }

        return preferences.getBoolean(key, def);
    }

    /**
     * Reads an asset whole into one buffer sized by available() and decodes it with the platform
     * default charset; an IOException gives "", so an empty result cannot tell a missing asset
     * from an empty one.
     */
    public static String LoadData(String testFileName, Context context) {

        String jsonString = "";
        String fileName = testFileName;
        try {
            InputStream stream = context.getAssets().open(fileName);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();

            jsonString = new String(buffer);

        } catch (IOException ex) {

            return "";
        }

        return jsonString;
    }

    /**
     * Strips carriage returns only, turning "a\r\nb" into "a\nb"; a null content throws
     * NullPointerException.
     */
    public static String removeCharacter(String content) {
        String data = content.replace("\r", "");
        return data;
    }

    /**
     * getDir creates the directory when needed under the app's private storage with an "app_"
     * prefix, so getFilePath("notes", "a.txt", act) gives a path ending in app_notes/a.txt; the
     * file itself is not created.
     */
    public static String getFilePath(String dirName, String fileName, Activity activity) {
        String filepath = "";
        File directory;
        directory = activity.getDir(dirName, Context.MODE_PRIVATE);
        File myPath = new File(directory, fileName);
        final String path = myPath.getPath();
        filepath = path.toString();
        return filepath;
    }

    /**
     * Creates or overwrites the file with content encoded in the platform default charset;
     * failures are printed and the call returns normally.
     */
    public static void saveFile(String filepath, String content) {
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(filepath);
            outputStream.write((content.getBytes()));
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * readLine drops each line ending, whether \n or \r\n, and a \n is appended after every line,
     * so a file holding "a\r\nb" comes back as "a\nb\n"; a missing file returns "".
     */
    public static String readFile(String Filepath) {
        StringBuffer fileContent = new StringBuffer("");
        try {
            BufferedReader buf = new BufferedReader(new InputStreamReader(
                    new FileInputStream(Filepath), "UTF-8"));
            String line;
            while ((line = buf.readLine()) != null) {
                fileContent.append(line + "\n");
            }
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileContent.toString();
    }

    /**
     * With location "/data/x" and zipFile "t.zip", entries go under "/data/x/t" and that path is
     * returned; a name without a dot makes substring throw, and the catch turns it into an empty
     * return.
     */
    public static String ExtractZip(File zipFile, String location) {
        try {
            Message msg = new Message();
            String fileName, fileNameWithOutExt;
            fileName = location + "/" + zipFile.getName();
            fileNameWithOutExt = fileName.substring(0, fileName.lastIndexOf('.'));
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf('.'));
            }
            // The target directory is created before extraction so its canonical path can anchor
            // the containment check for each entry.
            File dir = new File(fileName);
            if (!dir.exists()) {
                new File(fileName).mkdirs();
            }
            File file = new File("");
            FileInputStream fin = new FileInputStream(zipFile);
            byte[] buffer = new byte[512];
            ZipInputStream zipIn = new ZipInputStream(
                    new BufferedInputStream(fin, 512));
            ZipEntry entry = null;
            // getNextEntry positions zipIn at the start of each entry's data, so the inner read
            // loop copies just that entry.
            while ((entry = zipIn.getNextEntry()) != null) {
                File f = new File(fileName + "/" + entry.getName());
                // skip entries that would resolve outside the target directory
                if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                // For an entry whose size is not in its local header, getSize() is -1. Such an
                // entry only skips this check, so it is written again over an existing file.
                if (f.exists() && entry.getSize() == f.length()) {
                    continue;
                }
                // Directory entries only create the folder; the later branch skips them so no file
                // is opened for them.
                if (entry.isDirectory() && !f.exists()) {
                    f.mkdirs();
                }
                // The first missing ancestor's mkdirs creates the whole chain, so later iterations
                // of the walk find those folders already present.
                if (!entry.isDirectory()) {
                    File f2 = new File(fileName + "/" + entry.getName());
                    File parent = f2.getParentFile();
                    while (parent != null) {
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        parent = parent.getParentFile();
                    }
                    // Opening the FileOutputStream truncates any existing file, so a file whose
                    // size differed from the entry is rewritten from the start.
                    FileOutputStream fout = new FileOutputStream(fileName + "/"
                            + entry.getName());
                    BufferedOutputStream bufferOut = new BufferedOutputStream(
                            fout, 512);

                    int b;
                    // Reading from zipIn stops at the end of the current entry, not at the end of
                    // the archive.
                    while ((b = zipIn.read(buffer, 0, 512)) != -1) {
                        bufferOut.write(buffer, 0, b);
                    }
                    bufferOut.flush();
                    bufferOut.close();
                }
            }
            zipIn.close();
            // The path without extension matches the extraction folder; callers get "" instead
            // whenever an exception occurs.
            return fileNameWithOutExt;
        } catch (Exception e) {
            Log.e(">>", e.toString());
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Same extraction as ExtractZip except no separator is inserted, so location must end with
     * one: "/data/x/" plus "t.zip" gives "/data/x/t", while "/data/x" would give "/data/xt".
     */
    public static String ExtractZip2(File zipFile, String location) {
        try {
            Message msg = new Message();
            String fileName, fileNameWithOutExt;
            fileName = location + zipFile.getName();
            fileNameWithOutExt = fileName.substring(0, fileName.lastIndexOf('.'));
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf('.'));
            }
            File dir = new File(fileName);
            if (!dir.exists()) {
                new File(fileName).mkdirs();
            }
            File file = new File("");
            FileInputStream fin = new FileInputStream(zipFile);
            byte[] buffer = new byte[512];
            ZipInputStream zipIn = new ZipInputStream(
                    new BufferedInputStream(fin, 512));
            ZipEntry entry = null;
            while ((entry = zipIn.getNextEntry()) != null) {
                File f = new File(fileName + "/" + entry.getName());
                // skip entries that would resolve outside the target directory
                if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                // A file already on disk whose length matches the entry is treated as done, so
                // rerunning after an interrupted extraction rewrites only missing or truncated
                // files.
                if (f.exists() && entry.getSize() == f.length()) {
                    continue;
                }
                if (entry.isDirectory() && !f.exists()) {
                    f.mkdirs();
                }
                if (!entry.isDirectory()) {
                    File f2 = new File(fileName + "/" + entry.getName());
                    File parent = f2.getParentFile();
                    while (parent != null) {
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        parent = parent.getParentFile();
                    }
                    FileOutputStream fout = new FileOutputStream(fileName + "/"
                            + entry.getName());
                    BufferedOutputStream bufferOut = new BufferedOutputStream(
                            fout, 512);

                    int b;
                    // Copies the entry in 512-byte chunks, writing exactly b bytes each pass since
                    // the last read may return fewer.
                    while ((b = zipIn.read(buffer, 0, 512)) != -1) {
                        bufferOut.write(buffer, 0, b);
                    }
                    bufferOut.flush();
                    bufferOut.close();
                }
            }
            zipIn.close();
            return fileNameWithOutExt;
        } catch (Exception e) {
            Log.e(">>", e.toString());
            e.printStackTrace();
            return "";
        }

    }
}
