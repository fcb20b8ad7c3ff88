/*
 * Asks MyLocation for one fresh fix in onCreate. When the fix arrives, the coordinates are shown
 * as status text and passed to NearPlacesActivity.openInMaps as a google.streetview URI. With no
 * permission or no provider the callback never comes and the screen stays as laid out.
 */
package com.ralrafen.navigate65.navi965;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Waits for a location fix, then opens the street view of that place in the maps app.
 */
public class StreetView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view);
        getSupportActionBar().hide();

        final TextView statusTextView = findViewById(R.id.streetStatusTextView);

        // A new fix request is made on every create, including after rotation.
        new MyLocation().getLocation(this, new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                // For example, 51.5007 and -0.1246 give "51.5007,-0.1246", which is sent as
                // cbll=51.5007,-0.1246.
                String latLng = location.getLatitude() + "," + location.getLongitude();
                statusTextView.setText(getString(R.string.screens_street_found, latLng));
                NearPlacesActivity.openInMaps(StreetView.this, Uri.parse("google.streetview:cbll=" + latLng));
            }
        });
    }
}
