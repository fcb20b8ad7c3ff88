/*
 * Shows seven tappable images and opens WonderDetail for the tapped one, passing its number 1 to 7
 * under the extra "key". Wonders 2, 3, 5 and 6 open the detail screen at once; wonders 1, 4 and 7
 * first show the interstitial when one is loaded and open the screen from its listener. The shared
 * mInterstitialAd is kept loading through requestNewInterstitial after each use. The field flag
 * carries the chosen number into the intent and is set just before each startActivity.
 */
package com.ralrafen.navigate65.navi965;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SevenWonders extends AppCompatActivity {
        /**
         * Mapped in onCreate to the giza, petra, colossus, valley, temple, china and tajmahal
         * views in that order, which fixes the numbers 1 to 7 they send.
         */
        ImageView wonder1, wonder2, wonder3, wonder4, wonder5, wonder6, wonder7;
        /**
         * One interstitial shared by the three gated wonders; its listener is replaced on each
         * gated tap, so only the latest tap's callbacks run.
         */
        InterstitialAd mInterstitialAd;
        /**
         * The last wonder number chosen; each handler assigns it right before building its intent,
         * so a value left from an earlier tap is never sent.
         */
        int flag = 0;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_seven_wonders);

                getSupportActionBar().hide();

                mInterstitialAd = new InterstitialAd(this);
                // The same interstitial_id string resource that RouteSearchActivity uses for its
                // interstitial.
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
                // The first load starts here, so an ad can already be ready by the first gated
                // tap.
                requestNewInterstitial();

                // The banner loads on its own, apart from the interstitial.
                AdView mAdView = findViewById(R.id.adView3);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);

                wonder1 = findViewById(R.id.giza);
                wonder2 = findViewById(R.id.petra);
                wonder3 = findViewById(R.id.colossus);
                wonder4 = findViewById(R.id.valley);
                wonder5 = findViewById(R.id.temple);
                wonder6 = findViewById(R.id.china);
                wonder7 = findViewById(R.id.tajmahal);
                wonder1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                // isLoaded is false while a load is still running or after one
                                // failed, and then the detail screen opens without an ad.
                                if(mInterstitialAd.isLoaded()){
                                        mInterstitialAd.show();
                                        // Asks for the next ad right after show; the load runs
                                        // asynchronously, so its outcome reaches the listener
                                        // installed below.
                                        requestNewInterstitial();
                                        // The detail screen opens only after the ad is closed, or
                                        // when the reload started just above fails, whichever comes
                                        // first: the listener then gives way to an empty one, so a
                                        // later load or close opens nothing more.
                                        mInterstitialAd.setAdListener(new AdListener()
                                        {
                                                @Override
                                                public void onAdClosed()
                                                {
                                                        // An AdListener subclass that overrides nothing
                                                        // drops this listener before the next load, so that
                                                        // load's callbacks cannot open the detail screen a
                                                        // second time.
                                                        mInterstitialAd.setAdListener(new AdListener() {});
                                                        // The ad is loaded again for a later gated tap.
                                                        requestNewInterstitial();
                                                        flag = 1;
                                                        Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                                        // The extra "key" carries 1 here, as an int.
                                                        in.putExtra("key", flag);

                                                        startActivity(in);
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                        // Same steps as onAdClosed, so whichever of the two
                                                        // events comes first opens the detail screen with
                                                        // key 1.
                                                        super.onAdFailedToLoad(errorCode);
                                                        mInterstitialAd.setAdListener(new AdListener() {});
                                                        requestNewInterstitial();
                                                        flag = 1;
                                                        Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                                        in.putExtra("key", flag);

                                                        startActivity(in);
                                                }
                                        });
                                }else {
                                        // No ad is ready, so a load starts for the next gated tap
                                        // and the screen opens straight away.
                                        requestNewInterstitial();
                                        flag = 1;
                                        Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                        in.putExtra("key", flag);

                                        startActivity(in);
                                }
                        }
                });

                wonder2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Ungated: wonders 2, 3, 5 and 6 go straight to the detail screen
                                // with their own number.
                                flag = 2;
                                Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                in.putExtra("key", flag);
                                startActivity(in);
                        }
                });

                wonder3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Key 3, with no ad in between.
                                flag = 3;
                                Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                in.putExtra("key", flag);
                                startActivity(in);
                        }
                });

                wonder4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                // Same ad gate as wonder 1, sending key 4 from whichever path
                                // opens the screen.
                                if(mInterstitialAd.isLoaded()){
                                        mInterstitialAd.show();
                                        requestNewInterstitial();
                                        // Installed after show and load, as for wonder 1,
                                        // replacing any listener left from an earlier gated tap.
                                        mInterstitialAd.setAdListener(new AdListener()
                                        {
                                                @Override
                                                public void onAdClosed()
                                                {
                                                        // Reset to the empty listener first, so the load
                                                        // started next cannot run this handler again.
                                                        mInterstitialAd.setAdListener(new AdListener() {});
                                                        requestNewInterstitial();
                                                        flag = 4;
                                                        Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                                        in.putExtra("key", flag);
                                                        startActivity(in);
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                        super.onAdFailedToLoad(errorCode);
                                                        // The failure path repeats the close path with key
                                                        // 4.
                                                        mInterstitialAd.setAdListener(new AdListener() {});
                                                        requestNewInterstitial();
                                                        flag = 4;
                                                        Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                                        in.putExtra("key", flag);

                                                        startActivity(in);
                                                }
                                        });
                                }else {
                                        // No loaded ad: a load starts for next time and key 4
                                        // opens at once.
                                        requestNewInterstitial();
                                        flag = 4;
                                        Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                        in.putExtra("key", flag);

                                        startActivity(in);
                                }

                        }
                });

                wonder5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Key 5, opened directly like wonders 2 and 3.
                                flag = 5;
                                Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                in.putExtra("key", flag);
                                startActivity(in);
                        }
                });

                wonder6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Key 6, again with no ad.
                                flag = 6;
                                Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                in.putExtra("key", flag);
                                startActivity(in);
                        }
                });

                wonder7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                // Wonder 7 uses the same gate, with key 7.
                                if(mInterstitialAd.isLoaded()){
                                        mInterstitialAd.show();
                                        requestNewInterstitial();
                                        mInterstitialAd.setAdListener(new AdListener()
                                        {
                                                @Override
                                                public void onAdClosed()
                                                {
                                                        // Closing the ad opens the detail screen with key 7
                                                        // after the listener is reset and the next ad is
                                                        // requested.
                                                        mInterstitialAd.setAdListener(new AdListener() {});
                                                        requestNewInterstitial();
                                                        flag = 7;
                                                        Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                                        in.putExtra("key", flag);
                                                        startActivity(in);
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                        super.onAdFailedToLoad(errorCode);
                                                        // A failed load after show opens the same screen, so
                                                        // key 7 is sent from whichever of the two events
                                                        // comes first.
                                                        mInterstitialAd.setAdListener(new AdListener() {});
                                                        requestNewInterstitial();
                                                        flag = 7;
                                                        Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                                        in.putExtra("key", flag);

                                                        startActivity(in);
                                                }
                                        });
                                }else {
                                        // No loaded ad: a load starts for next time and key 7
                                        // opens at once.
                                        requestNewInterstitial();
                                        flag = 7;
                                        Intent in = new Intent(SevenWonders.this, WonderDetail.class);
                                        in.putExtra("key", flag);

                                        startActivity(in);
                                }
                        }
                });
        }

        /**
         * Every call builds a fresh request marked for the test device and starts an asynchronous
         * load on the shared interstitial; its result reaches whichever listener is set when it
         * arrives.
         */
        private void requestNewInterstitial() {
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                mInterstitialAd.loadAd(adRequest);
        }
}
