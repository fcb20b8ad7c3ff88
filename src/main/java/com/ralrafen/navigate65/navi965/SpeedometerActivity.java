/*
 * Registers one listener with the enabled GPS and network providers through
 * MyLocation.requestUpdates in onResume, and removes it in onPause, so fixes arrive only while the
 * screen is in front. Each fix rewrites the speed text. With no permission or no enabled provider,
 * the text says that location is unavailable instead.
 */
package com.ralrafen.navigate65.navi965;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the speed of each location fix in km/h while the screen is in front.
 */
public class SpeedometerActivity extends AppCompatActivity {

    TextView speedTextView;
    LocationManager locationManager;

    /**
     * A single listener instance is kept so onPause removes the same object that onResume
     * registered.
     */
    final LocationListener speedListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // getSpeed is in m/s; 10 m/s shows as 36 km/h.
            speedTextView.setText(getString(R.string.screens_speed, Math.round(location.getSpeed() * 3.6)));
        }

        // The status and provider callbacks do nothing, so if a provider is switched off the last
        // speed stays on screen.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedometer);
        getSupportActionBar().hide();

        speedTextView = findViewById(R.id.speedTextView);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to 0 km/h on each resume, so a speed from before a pause is not shown as current.
        speedTextView.setText(getString(R.string.screens_speed, 0L));
        // Permission and providers are checked again on every resume, so granting permission in
        // settings and coming back starts updates.
        if (!MyLocation.requestUpdates(this, locationManager, speedListener)) {
            speedTextView.setText(R.string.screens_location_unavailable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationManager.removeUpdates(speedListener);
    }
}
