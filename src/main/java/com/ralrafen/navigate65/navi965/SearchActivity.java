/*
 * Hosts a SearchFragment under an ad banner, with the action bar hidden.
 */
package com.ralrafen.navigate65.navi965;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralrafen.navigate65.navi965.FragmentClasses.SearchFragment;

public class SearchActivity extends AppCompatActivity
{


    @Override
    protected void onCreate(Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        getSupportActionBar().hide();

        AdView mAdView = findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // replace clears whatever sits in R.id.parent, so each run of onCreate puts a new
        // SearchFragment there under the tag Fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.parent, new SearchFragment(), "Fragment").commit();
    }
}
