package com.ralrafen.navigate65.navi965;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Waits for a location fix, then shares it as text with a maps link through the share sheet.
 */
public class ShareLocationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_location);
        getSupportActionBar().hide();

        final TextView statusTextView = findViewById(R.id.shareStatusTextView);

        new MyLocation().getLocation(this, new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                String message = getString(R.string.screens_share_message,
                        location.getLatitude() + "," + location.getLongitude());
                // The screen shows what was shared once the sheet is closed.
                statusTextView.setText(message);

                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(send, getString(R.string.screens_share_with)));
            }
        });
    }
}
