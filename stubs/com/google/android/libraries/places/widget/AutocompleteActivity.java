// Stand-in for the Places SDK's AutocompleteActivity (place search screen). Views are built in code:
// a search field and a "Search" button. Off the main thread, the typed text goes to the Places text
// search, GET <places.url>/maps/api/place/textsearch/json?query=..&key=.., where "places.url" is the
// system property the things-to-do list reads (default https://maps.googleapis.com) and the key is
// the one given to Places.initialize. The first result finishes with RESULT_OK and a Place with its
// name and position. An empty field, no result, a status other than OK or a network error finishes
// with RESULT_ERROR and a Status saying why. Back cancels. Results travel in the Intent extras that
// Autocomplete reads.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.libraries.places.api.Places;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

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
        // The search goes to the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = RESULT_ERROR;
                try {
                    URL url = new URL(System.getProperty("places.url", "https://maps.googleapis.com")
                            + "/maps/api/place/textsearch/json?query=" + URLEncoder.encode(text, "UTF-8")
                            + "&key=" + URLEncoder.encode(Places.getApiKey(), "UTF-8"));
                    InputStream in = url.openStream();
                    JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    in.close();
                    String status = json.getString("status");
                    if (status.equals("ZERO_RESULTS")) {
                        data.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "No place found for \"" + text + "\"");
                    } else if (!status.equals("OK")) {
                        data.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, status + ": " + json.optString("error_message"));
                    } else {
                        JSONObject first = json.getJSONArray("results").getJSONObject(0);
                        JSONObject location = first.getJSONObject("geometry").getJSONObject("location");
                        data.putExtra(Autocomplete.EXTRA_NAME, first.getString("name"));
                        data.putExtra(Autocomplete.EXTRA_LATITUDE, location.getDouble("lat"));
                        data.putExtra(Autocomplete.EXTRA_LONGITUDE, location.getDouble("lng"));
                        result = RESULT_OK;
                    }
                } catch (Exception e) {
                    data.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "Place search failed: " + e);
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
