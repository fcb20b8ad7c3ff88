/*
 * Shows images of twelve cities and opens WonderDetail for the one tapped, passing an int code
 * under the "key" extra so that screen can tell which place was picked. onCreate first preloads an
 * interstitial and loads a banner into adView3, then finds the twelve ImageViews, and only then
 * attaches one listener to each. The views must be found first or the listener calls would run on
 * null fields. Codes run from 11 to 22, one per city, and the shared flag field holds only the
 * last code picked.
 */
package com.ralrafen.navigate65.navi965;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FamousPlacesActivity extends AppCompatActivity {
    /**
     * It is created and loaded in onCreate and kept as a field so requestNewInterstitial can reach
     * it.
     */
    InterstitialAd mInterstitialAd;
    /**
     * The field order does not match the codes, which follow the order of the listeners below:
     * skardu is found before dubai but gets 22.
     */
    ImageView melbourne,zurich,munich,vienna,auckland,vancouver,sydney,berne,dubai,mumbai,amsterdam,skardu;
    /**
     * It starts at 0, which no listener sends. Each listener overwrites it just before building
     * its Intent, so it always carries the latest tap.
     */
    int flag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_places);
        getSupportActionBar().hide();

        //RequestInterstitial
        mInterstitialAd = new InterstitialAd(this);
        // The unit id comes from resources and must be set before the first loadAd call.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        requestNewInterstitial();

        // The banner is looked up and loaded once, and no field keeps a reference to it.
        AdView mAdView = findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Each id must exist in activity_famous_places. A missing id leaves its field null, and
        // the matching setOnClickListener call below then throws NullPointerException.
        melbourne = findViewById(R.id.melbourne);
        zurich = findViewById(R.id.zurich);
        munich = findViewById(R.id.munich);
        vienna = findViewById(R.id.vienna);
        auckland = findViewById(R.id.auckland);
        vancouver = findViewById(R.id.vancouver);
        sydney = findViewById(R.id.sydney);
        berne = findViewById(R.id.berne);
        skardu = findViewById(R.id.skardu);
        dubai = findViewById(R.id.dubai);
        mumbai = findViewById(R.id.mumbai);
        amsterdam = findViewById(R.id.amsterdam);


        //setClickListeners
        melbourne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes start at 11 with melbourne.
                flag = 11;
                // FamousPlacesActivity.this is needed here because a plain this would mean the
                // anonymous listener, which is not a Context.
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                // The extra is an int stored under "key", so the receiving screen must read it
                // with that exact name and type.
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        // Zurich follows melbourne's pattern with the code one higher. The codes keep rising
        // through munich 13, vienna 14, auckland 15, vancouver 16, sydney 17 and berne 18.
        zurich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 12;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        munich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 13;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        vienna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 14;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        auckland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 15;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        vancouver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 16;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        sydney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 17;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        berne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 18;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        // Dubai gets 19. The amsterdam listener comes next and takes 20, so mumbai and skardu end
        // at 21 and 22.
        dubai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 19;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        amsterdam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 20;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        mumbai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 21;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        // This is the last listener and holds the highest code, 22. A new place needs a code that
        // no other listener sends.
        skardu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 22;
                Intent i = new Intent(FamousPlacesActivity.this,WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

    }

    private void requestNewInterstitial() {
        // This builds the same request as in DriveModeActivity, where one test device gets test
        // ads, and mInterstitialAd holds whatever ad loads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
