// Stand-in for the Places SDK's AutocompleteActivity (place search screen). Views are built in code:
// a search field and a "Search" button. The typed text is resolved with the device's Geocoder, off
// the main thread; the first match finishes with RESULT_OK and a Place named as typed at the match's
// position. An empty field, no match or a geocoder error finishes with RESULT_ERROR and a Status
// saying why. Back cancels. Results travel in the Intent extras that Autocomplete reads.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private EditText searchField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        searchField = new EditText(this);
        searchField.setHint("Search a place");
        searchField.setSingleLine(true);
        layout.addView(searchField);
        Button searchButton = new Button(this);
        searchButton.setText("Search");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchField.getText().toString().trim());
            }
        });
        layout.addView(searchButton);
        setContentView(layout);
    }

    private void search(final String text) {
        final Intent data = new Intent();
        if (text.isEmpty()) {
            data.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "Type a place to search for");
            setResult(RESULT_ERROR, data);
            finish();
            return;
        }
        // The geocoder may go to the network, so it runs off the main thread.
        final Geocoder geocoder = new Geocoder(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = RESULT_ERROR;
                try {
                    List<Address> found = geocoder.getFromLocationName(text, 1);
                    if (found == null || found.isEmpty()) {
                        data.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "No place found for \"" + text + "\"");
                    } else {
                        data.putExtra(Autocomplete.EXTRA_NAME, text);
                        data.putExtra(Autocomplete.EXTRA_LATITUDE, found.get(0).getLatitude());
                        data.putExtra(Autocomplete.EXTRA_LONGITUDE, found.get(0).getLongitude());
                        result = RESULT_OK;
                    }
                } catch (IOException e) {
                    data.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "Geocoder failed: " + e.getMessage());
                }
                final int resultCode = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(resultCode, data);
                        finish();
                    }
                });
            }
        }).start();
    }
}
