/*
 * Launches the system speech recognizer with a free-form model and the voice prompt.
 * onActivityResult takes the first result and passes it, URI-encoded, to
 * NearPlacesActivity.openInMaps as a navigation query. A missing recognizer gives a long toast. A
 * cancelled or empty recognition does nothing, and the speak button can ask again.
 */
package com.ralrafen.navigate65.navi965;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Asks the speech recognizer for a destination and starts turn-by-turn navigation to the first
 * thing heard.
 */
public class VoiceActivity extends AppCompatActivity {

    /**
     * Matched in onActivityResult so that results of any other request are ignored.
     */
    static final int SPEECH_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        getSupportActionBar().hide();

        findViewById(R.id.speakButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen();
            }
        });
        // Listens straight away on first opening; the button asks again.
        if (savedInstanceState == null) {
            // savedInstanceState is null only on a first create, so a rotation does not start a
            // second recognition.
            listen();
        }
    }

    void listen() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.screens_voice_prompt));
        try {
            startActivityForResult(intent, SPEECH_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.screens_no_recognizer, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only if it is RESULT_OK, data is not null and the list has entries. A
        // cancel, a failure or no candidates ends here with nothing opened.
        if (requestCode == SPEECH_REQUEST && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // Only the first candidate is used: "coffee near me" becomes q=coffee%20near%20me.
                NearPlacesActivity.openInMaps(this, Uri.parse("google.navigation:q=" + Uri.encode(results.get(0))));
            }
        }
    }
}
