package com.ralrafen.navigate65.navi965;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Gets one location fix from the device's LocationManager (GPS and network, whichever are enabled).
 * Only live fixes are used, never the last known location, so gotLocation gets a fresh non-null
 * location exactly once and the updates are then removed. With no location permission or no enabled
 * provider nothing is called.
 */
public class MyLocation {

    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }

    public void getLocation(Context context, final LocationResult result) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        requestUpdates(context, locationManager, new LocationListener() {
            boolean done = false;

            @Override
            public void onLocationChanged(Location location) {
                // Both providers may have queued a fix; only the first one counts.
                if (done) return;
                done = true;
                locationManager.removeUpdates(this);
                result.gotLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}

            @Override
            public void onProviderEnabled(String provider) {}

            @Override
            public void onProviderDisabled(String provider) {}
        });
    }

    /**
     * Registers listener with every enabled provider of GPS and network. Returns false when none
     * could be registered: no location permission or no enabled provider.
     */
    static boolean requestUpdates(Context context, LocationManager locationManager, LocationListener listener) {
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        boolean listening = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                try {
                    locationManager.requestLocationUpdates(provider, 0, 0, listener);
                    listening = true;
                } catch (SecurityException e) {
                    // Coarse permission alone does not allow GPS; the other provider may still work.
                }
            }
        }
        return listening;
    }
}
