/*
 * Shows the drive-mode screen, loads a banner ad into adView, preloads an interstitial ad, and
 * opens SearchActivity whenever route is invoked.
 */
package com.ralrafen.navigate65.navi965;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class DriveModeActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_mode);
        getSupportActionBar().hide();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //RequestInterstitial
        mInterstitialAd = new InterstitialAd(this);
        // The unit id must be set before requestNewInterstitial runs, because loadAd needs it to
        // know which ad unit to fetch.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        // The request marks one device as a test device, so that device gets test ads and other
        // devices get normal ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * It is public, returns void and takes the clicked View, which is the form a click handler
     * named in a layout needs. Each call starts a new SearchActivity.
     */
    public void route(View v){
        Intent go = new Intent(this,SearchActivity.class);
        startActivity(go);

    }
}
