/*
 * Finds the device's position and stores it for whichever host screen created this object.
 * setLocation reads one fix from GPSTracker into the latitude and longitude fields. getAddress
 * then saves those coordinates and a time zone offset to DBaseFile, and starts GeocodeAsyncTask,
 * which reverse-geocodes the same fields off the UI thread and stores country and city. Afterwards
 * the prayer screen recomputes its times or the splash screen moves on. createDialog and
 * locationDialog let the user choose between locating and manual entry in Settings, while
 * loadDialog starts locating directly; on API 23 and up without permission they only request it.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.locationfile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.R;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.settingfile.Settings;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.PrayerTimeActivity;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.SplashActivity;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.uifile.StartActivity;

import gapchenko.llttz.Converter;
import gapchenko.llttz.stores.TimeZoneListStore;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The four LocationListener callbacks below are empty, so coordinates reach this class only
 * through the GPSTracker readings taken in setLocation.
 */
public class LocationScript implements LocationListener {
    private DBaseFile dbFile;
    private static final String TAG = "myTag";
    public Activity mContext;
    /**
     * Written by setLocation and read by getAddress and by GeocodeAsyncTask on its background
     * thread; onPostExecute overwrites them from gps when no address is found.
     */
    private double latitude, longitude;
    private GPSTracker gps;
    private int timeOut = 0;
    public StartActivity startActivity;
    public SplashActivity splashActivity;
    public PrayerTimeActivity mPrayer;
    /**
     * Created by showLocationLoadingDialog just before geocoding starts and dismissed in
     * onPostExecute.
     */
    private ProgressDialog loadingDialog;
    private GeocodeAsyncTask mTast;

    /**
     * The cast means any Activity other than a StartActivity throws ClassCastException here. Each
     * constructor sets only one of startActivity, mPrayer or splashActivity, and the later
     * callbacks check which one is non-null.
     */
    public LocationScript(Activity context) {
        dbFile = new DBaseFile(context);
        startActivity = (StartActivity) context;
        mContext = context;
    }

    public LocationScript(PrayerTimeActivity context) {
        dbFile = new DBaseFile(context);
        mPrayer = context;
        mContext = context;
    }

    public LocationScript(SplashActivity context) {
        dbFile = new DBaseFile(context);
        splashActivity = context;
        mContext = context;
    }

    /**
     * Item 0 stores "a" under LocationKey and then locates, after a permission check on newer
     * platforms; item 1 opens Settings for manual entry.
     */
    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(new String[]{mContext.getResources().getString(R.string.locate_me), mContext.getResources().getString(R.string.set_my_location_manual)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    dbFile.saveStringData(DBaseFile.LocationKey, "a");
                    // API 23 and up grant location at run time, so permission must be checked
                    // before GPSTracker is used; older versions grant it at install.
                    if (Build.VERSION.SDK_INT > 22) {
                        if (DBaseFile.canAccessLocation(mContext)) {
                            setLocation();
                        } else {
                            // requestPermissions returns at once and the answer goes to the
                            // activity's permission callback, so setLocation is not run from here.
                            mContext.requestPermissions(DBaseFile.LOCATION_PERMS_Location, DBaseFile.LOCATION_REQUEST);
                        }
                    } else {
                        setLocation();
                    }

                } else if (which == 1) {
                    mContext.startActivity(new Intent(mContext, Settings.class));
                }
            }
        });
        builder.show();
    }

    /**
     * On API 23 and up without permission, this only requests permission (code 1340) and resets
     * the "Once" flag to false, so locating waits for the permission callback.
     */
    public void loadDialog() {
        if (Build.VERSION.SDK_INT > 22) {
            if (DBaseFile.canAccessLocation(mContext)) {
                setLocation();
            } else {
                mContext.requestPermissions(DBaseFile.LOCATION_PERMS_Location, DBaseFile.LOCATION_REQUEST);
                dbFile.saveBooleanData("Once", false);
            }
        } else {

            setLocation();
        }
    }

    /**
     * Runs openNextScreen on the splash activity 3 seconds later. The no-argument Handler binds to
     * the calling thread's Looper, so this must be called from a thread that has one.
     */
    private void waitForLoad() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (splashActivity != null) {
                    splashActivity.openNextScreen();
                }
            }
        }, 1000 * 3);
    }

    /**
     * Any exception is logged and swallowed, so callers get no signal that locating failed.
     */
    public void setLocation() {
        try {
            gps = new GPSTracker(mContext);
            // check if GPS enabled
            if (gps.canGetLocation()) {
                Log.d(TAG, "setLocation: CanGetLocation" + gps.canGetLocation);
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                Log.d(TAG, "Latitude: " + latitude + "Longitude: " + longitude);
                // A reading of exactly 0 latitude or 0 longitude counts as no fix and offers the
                // location choice again, so the user can retry or set it manually.
                if (latitude != 0 && longitude != 0) {
                    // Placeholders are written before geocoding, so if the task fails or the
                    // device is offline, the country and city of an earlier place are not left
                    // stored.
                    dbFile.saveStringData(DBaseFile.countryKey, "Not Found");
                    dbFile.saveStringData(DBaseFile.cityKey, "");
                    getAddress();
                    // The prayer screen is refreshed here with the new coordinates and time zone,
                    // and again from onPostExecute once the country and city are known.
                    if (mPrayer != null) {
                        mPrayer.setPrayerTime();
                    }
                } else {
                    locationDialog();
                }

            } else {
                // can't get location
                // GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                gps.showSettingsAlert();
                // The splash screen moves on even though no new location was saved.
                if (splashActivity != null) {
                    splashActivity.openNextScreen();
                }

            }
        } catch (Exception ex) {
            Log.d(TAG, "GPS" + ex.getMessage());
        }
    }

    private void saveMyLocation() {
        dbFile.saveStringData(DBaseFile.latitudeKey, "" + latitude);
        dbFile.saveStringData(DBaseFile.LongitudeKey, "" + longitude);
    }

    /**
     * Coordinates and time zone are saved synchronously, before the geocoding task ends, so the
     * setPrayerTime call that follows in setLocation already sees them.
     */
    private void getAddress() {
        if (isOnline()) {
            showLocationLoadingDialog();
            new GeocodeAsyncTask().execute();
        } else {
            if (splashActivity != null) {
                splashActivity.openNextScreen();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_massage), Toast.LENGTH_LONG).show();
        }
        dbFile.saveStringData(DBaseFile.latitudeKey, "" + latitude);
        dbFile.saveStringData(DBaseFile.LongitudeKey, "" + longitude);
        // The zone comes from the coordinates through the llttz lookup, not from the device
        // setting; getRawOffset excludes daylight saving.
        double offsetInMillis = Converter.getInstance(TimeZoneListStore.class).getTimeZone(latitude, longitude).getRawOffset();
        String offsetInHrs;
        // Dividing a double keeps fractional hours: 19800000 ms gives "5.5", 3600000 gives "1.0",
        // and -18000000 gives "-5.0".
        offsetInHrs = "" + (offsetInMillis / 3600000);
        dbFile.saveStringData(DBaseFile.timeZoneKey, offsetInHrs);
    }

    /**
     * Uses the device zone's current offset, including daylight saving, and integer division
     * truncates: 19800000 / 3600000 gives "5".
     */
    private String getTimezone() {
        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        int offsetFromUtc = tz.getOffset(now.getTime());
        int offset = offsetFromUtc / 3600000;
        return Integer.toString(offset);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Shown when the fix reads zero, and cannot be cancelled, so the user must pick an item.
     * Unlike createDialog, item 0 writes nothing to LocationKey, and item 1 dismisses the dialog
     * before opening Settings.
     */
    private void locationDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setCancelable(false);
        dialog.setItems(new String[]{mContext.getResources().getString(R.string.locate_me), mContext.getResources().getString(R.string.set_my_location_manual)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (Build.VERSION.SDK_INT > 22) {
                        if (DBaseFile.canAccessLocation(mContext)) {
                            setLocation();
                        } else {
                            mContext.requestPermissions(DBaseFile.LOCATION_PERMS_Location, DBaseFile.LOCATION_REQUEST);
                        }
                    } else {
                        setLocation();
                    }

                } else if (which == 1) {
                    dialog.dismiss();
                    mContext.startActivity(new Intent(mContext, Settings.class));
                }
            }

        });
        dialog.show();

    }

    /**
     * A network that is still connecting counts as online, so geocoding can start before the
     * connection carries data.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Each call makes a new dialog and replaces the field; onPostExecute dismisses whichever
     * dialog the field holds then.
     */
    public void showLocationLoadingDialog() {
        loadingDialog = new ProgressDialog(mContext);
        loadingDialog.setMessage(mContext.getResources().getString(R.string.please_wait));
        loadingDialog.show();
    }

    /**
     * Reverse-geocodes the current latitude and longitude on a worker thread, then stores the
     * result and notifies the host on the UI thread.
     */
    class GeocodeAsyncTask extends AsyncTask<Void, Void, Address> {
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Address doInBackground(Void... none) {
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            List<Address> addresses = null;
            try {
                // Only one result is asked for; any exception, such as the IOException the
                // Geocoder throws when its service can't be reached, leaves addresses null, so
                // onPostExecute takes the no-address branch.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (Exception ioException) {
                errorMessage = "Service Not Available";
                Log.e("MAIN_ACTIVITY_ASYNC", errorMessage, ioException);
            }
            if (addresses != null && addresses.size() > 0)
                return addresses.get(0);
            return null;
        }

        @Override
        protected void onPostExecute(Address address) {
            try {
                String addressOutput = "";
                if (address == null) {
                    // Re-reads the tracker created in setLocation and stores placeholders, so the
                    // coordinates saved earlier stay in use without place names.
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_address), Toast.LENGTH_SHORT).show();
                    dbFile.saveStringData(DBaseFile.countryKey, "Not Found");
                    dbFile.saveStringData(DBaseFile.cityKey, "");
                } else {
                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++)
                        addressOutput += " --- " + address.getAddressLine(i);
                    dbFile.saveStringData(DBaseFile.countryKey, address.getCountryName());
                    dbFile.saveStringData(DBaseFile.cityKey, address.getLocality());
                }
                // Prayer host recomputes and splash host moves on; a StartActivity host gets only
                // the toasts.
                if (mPrayer != null) {
                    mPrayer.setPrayerTime();
                } else if (splashActivity != null) {
                    splashActivity.openNextScreen();

                }

                Toast.makeText(mContext, mContext.getResources().getString(R.string.auto_location_massage), Toast.LENGTH_SHORT).show();
                // Guarded because the dialog may already have been closed by the user or by the
                // system.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // An exception here, including one from a host call, is printed and swallowed, and
                // the steps after the throw are skipped.
                e.printStackTrace();
            }

        }

    }
}
