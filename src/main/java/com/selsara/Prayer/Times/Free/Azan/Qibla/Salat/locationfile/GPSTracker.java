/*
 * Gives one location fix, read in the constructor: the last known GPS fix, or the network fix when
 * GPS has none. The getters return that fix. When neither provider has one, canGetLocation stays
 * false, the coordinates stay 0.0, and showSettingsAlert offers to open the system location
 * settings. Nothing listens for updates, so the values never change after construction.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.locationfile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the last known fix from LocationManager (GPS, else network) once, when created. The
 * caller must hold the location permission.
 */
public class GPSTracker {
    private final Context mContext;
    private double latitude;
    private double longitude;
    /** True when a fix was found. With none, the caller offers the location settings instead. */
    public boolean canGetLocation;

    public GPSTracker(Context context) {
        mContext = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getLastKnownLocation returns a cached fix without starting the provider. The fix can
        // therefore be stale, or null when the provider has none.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With no fix, latitude and longitude keep their default 0.0, so check canGetLocation
        // before using them.
        if (location != null) {
            canGetLocation = true;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Location Service");
        alertDialog.setMessage("Location service is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system page for switching location sources on. This object does not
                // read the fix again on return, so a new GPSTracker is needed afterwards.
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
