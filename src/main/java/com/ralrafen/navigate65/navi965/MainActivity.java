/*
 * Sets the activity_main layout, hides the action bar and puts a new MainFragment into
 * R.id.container under the tag "Fragment".
 */
package com.ralrafen.navigate65.navi965;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralrafen.navigate65.navi965.FragmentClasses.MainFragment;

/**
 * Launcher: hosts the home screen, MainFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().hide();

        // This runs on every create, including after rotation, so a restored fragment in the
        // container is swapped for a fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new MainFragment(), "Fragment").commit();
    }
}
