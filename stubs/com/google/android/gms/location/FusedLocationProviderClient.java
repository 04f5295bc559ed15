// Stand-in for Google Play services' FusedLocationProviderClient: the last known fix comes from
// the platform's LocationManager (GPS, else network). With no fix the task fails.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (fix == null) {
                return new Task<>(null, new IllegalStateException("No last known location"));
            }
            return new Task<>(fix, null);
        } catch (SecurityException e) {
            return new Task<>(null, e);
        }
    }
}
