/*
 * Displays the activity_cache_cleaner layout as a static screen and adds no behaviour of its own.
 */
package com.ralrafen.navigate65.navi965;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CacheCleanerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_cleaner);
    }
}
