/*
 * Inflates a screen holding a card pager and a set of image buttons, and wires each one to start
 * another activity. Cards are built from CardDataImpl data, and tapping a card at positions 1 to
 * 10 starts WonderDetail with an int extra. Seven buttons go through one shared interstitial ad
 * first: if an ad has loaded, it is shown and the activity starts when the ad is closed; otherwise
 * the activity starts at once. The wonders, share-location and driving-mode buttons skip the ad.
 * requestNewInterstitial refills the shared ad once at view creation and again on every gated tap.
 */
package com.ralrafen.navigate65.navi965.FragmentClasses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralrafen.navigate65.navi965.AdapterClasses.CardListItemAdapter;
import com.ralrafen.navigate65.navi965.DriveModeActivity;
import com.ralrafen.navigate65.navi965.ModelClasses.CardDataImpl;
import com.ralrafen.navigate65.navi965.NearPlacesActivity;
import com.ralrafen.navigate65.navi965.R;
import com.ralrafen.navigate65.navi965.RouteSearchActivity;
import com.ralrafen.navigate65.navi965.SevenWonders;
import com.ralrafen.navigate65.navi965.ShareLocationActivity;
import com.ralrafen.navigate65.navi965.SpeedometerActivity;
import com.ralrafen.navigate65.navi965.StreetView;
import com.ralrafen.navigate65.navi965.ThingsToDoActivity;
import com.ralrafen.navigate65.navi965.VoiceActivity;
import com.ralrafen.navigate65.navi965.WonderDetail;
import com.ramotion.expandingcollection.ECCardData;
import com.ramotion.expandingcollection.ECPagerView;
import com.ramotion.expandingcollection.ECPagerViewAdapter;

import java.util.List;

import org.mazhuang.cleanexpert.ui.JunkCleanActivity;

/**
 * All setup happens in onCreateView, and all view fields are assigned there, so they are null
 * until the view has been created.
 */
public class MainFragment extends Fragment {

    /**
     * One instance is shared by every gated button. Each gated tap replaces its AdListener, so the
     * button tapped last decides which activity starts when the ad closes.
     */
    InterstitialAd mInterstitialAd;

    private ECPagerView ecPagerView;
    ScrollView scrollview;
    /**
     * Each of these must exist in R.layout.main_fragment. Otherwise findViewById returns null and
     * the setOnClickListener call on it throws a NullPointerException.
     */
    ImageView streetview,wonders,voice,speedometer,sharelocation,things_todo,nearplaces,driving_mode,ram_booster,route;
    /**
     * Starts at 0 and holds the last key sent to WonderDetail. A card tap sets it to 30 plus the
     * card position just before the intent is built. A position outside 1..10 leaves it unchanged
     * and starts nothing.
     */
    int flag=0;
    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Passing false leaves attaching the inflated view to the fragment machinery; the
        // container is used only for layout parameters.
        View view = inflater.inflate(R.layout.main_fragment, container, false);

        mInterstitialAd = new InterstitialAd(getActivity());
        // The ad unit id comes from string resources and must be set before any loadAd call on
        // this instance.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        // Starts loading the first ad when the view is created, so one may already be ready when a
        // gated button is first tapped.
        requestNewInterstitial();

        ecPagerView = view.findViewById(R.id.ec_pager_element);
        // Every element must be a CardDataImpl, because instantiateCard casts each card's data to
        // that type and would throw ClassCastException otherwise.
        final List<ECCardData> exampleData = CardDataImpl.generateExampleData();

        // The anonymous subclass supplies card content. The pager calls instantiateCard for a card
        // with its ECCardData, a container for the card body and a ListView for its items.
        final ECPagerViewAdapter adapter = new ECPagerViewAdapter(getActivity(), exampleData) {

            @Override
            public void instantiateCard(LayoutInflater inflater, ViewGroup container, ListView listView,
                                        final ECCardData data) {

                // The cast gives access to getListItems and getPosition. The click listener below
                // captures this final reference, so each card keeps its own data.
                final CardDataImpl cardData = (CardDataImpl) data;

                final List<String> listItems = cardData.getListItems();

                // The card's list items fill the ListView through CardListItemAdapter. The
                // transparent background on the next line lets the card's own background show
                // through.
                listView.setAdapter(new CardListItemAdapter(getActivity(), listItems));
                listView.setBackgroundColor(Color.TRANSPARENT);

                final TextView textView = new TextView(getActivity());
                textView.setText("");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

                // Wrap-content size with centre gravity places the added TextView in the middle of
                // the card's FrameLayout container.
                final FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                container.addView(textView, params);

                container.setBackgroundColor(Color.TRANSPARENT);
                // The listener sits on the whole card container, so a tap anywhere on the card
                // body triggers it. The card's position is read at tap time from the captured
                // cardData.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                           // card positions 1..10 open the wonder details with keys 31..40
                           if (cardData.getPosition()==1) {
                               // Worked case: position 1 sets flag to 31, and the intent carries
                               // the int extra "key"=31. Every branch builds a fresh Intent from
                               // the current activity and differs only in the key value.
                               flag=31;
                            Intent i=new Intent(getActivity(), WonderDetail.class);
                            i.putExtra("key",flag);
                            startActivity(i);
                        }
                           else if (cardData.getPosition()==2) {
                               flag=32;
                            Intent i=new Intent(getActivity(), WonderDetail.class);
                            i.putExtra("key",flag);
                            startActivity(i);
                        }
                           else if (cardData.getPosition()==3) {
                               flag=33;
                            Intent i=new Intent(getActivity(), WonderDetail.class);
                            i.putExtra("key",flag);
                            startActivity(i);
                        }
                           else if (cardData.getPosition()==4) {
                               flag=34;
                            Intent i=new Intent(getActivity(), WonderDetail.class);
                            i.putExtra("key",flag);
                            startActivity(i);
                        }
                           else if (cardData.getPosition()==5) {
                               flag=35;
                            Intent i=new Intent(getActivity(), WonderDetail.class);
                            i.putExtra("key",flag);
                            startActivity(i);
                        }
                           else if (cardData.getPosition()==6) {
                               flag=36;
                            Intent i=new Intent(getActivity(), WonderDetail.class);
                            i.putExtra("key",flag);
                            startActivity(i);
                        }
                           else if (cardData.getPosition()==7) {
                               flag=37;
                            Intent i=new Intent(getActivity(), WonderDetail.class);
                            i.putExtra("key",flag);
                            startActivity(i);
                        }
                           else if (cardData.getPosition()==8) {
                               flag=38;
                            Intent i=new Intent(getActivity(), WonderDetail.class);
                            i.putExtra("key",flag);
                            startActivity(i);
                        }
                           else if (cardData.getPosition()==9) {
                               flag=39;
                            Intent i=new Intent(getActivity(), WonderDetail.class);
                            i.putExtra("key",flag);
                            startActivity(i);
                        }
                           else if (cardData.getPosition()==10) {
                               // Position 10 is the last branch, so cards at any other position do
                               // nothing when tapped.
                               flag=40;
                            Intent i=new Intent(getActivity(), WonderDetail.class);
                            i.putExtra("key",flag);
                            startActivity(i);
                        }
                    }
                });
            }

        };

        // The adapter must be attached before notifyDataSetChanged and onPageSelected, because
        // both act on the pager's adapter data.
        ecPagerView.setPagerViewAdapter(adapter);

        ecPagerView.setOnCardSelectedListener(new ECPagerView.OnCardSelectedListener() {
            @Override
            public void cardSelected(final int pos, final int oldPos, final int floatOffset) {

            }
        });

        // Tells the adapter its data is ready, so the pager builds its cards from exampleData.
        adapter.notifyDataSetChanged();

        // Calls the pager's page-selection handler with index 3 as the starting selection. The
        // data list must therefore hold at least four cards for that index to exist.
        ecPagerView.onPageSelected(3);

        streetview=view.findViewById(R.id.streetview);
        wonders=view.findViewById(R.id.wonders);
        voice=view.findViewById(R.id.voice);
        speedometer=view.findViewById(R.id.speedometer);
        sharelocation=view.findViewById(R.id.sharelocation);
        nearplaces=view.findViewById(R.id.nearplaces);
        driving_mode=view.findViewById(R.id.driving_mode);
        ram_booster=view.findViewById(R.id.ram_view);
        things_todo=view.findViewById(R.id.things_todo);

        scrollview=view.findViewById(R.id.scrollview);
        // Moves the scroll view to its top edge, so the screen opens at the pager rather than
        // partway down the button list.
        scrollview.fullScroll(ScrollView.FOCUS_UP);


        route=view.findViewById(R.id.route);
        route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLoaded is true only after an earlier loadAd has finished. While a load is
                // still running, the tap takes the else path and navigates without an ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // A reload is requested right after showing, so the next gated tap may find a
                    // fresh ad ready.
                    requestNewInterstitial();
                    // The listener is set after show() but before the user can close the ad.
                    // Navigation therefore waits for onAdClosed instead of running under the ad.
                    mInterstitialAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            // After the ad closes, another load is started and RouteSearchActivity
                            // is opened from the fragment's current activity.
                            requestNewInterstitial();
                            Intent i = new Intent(getActivity(), RouteSearchActivity.class);
                            startActivity(i);
                        }
                    });
                }else {
                    // With no ad ready, the tap still loads one for next time and opens the
                    // activity at once, so the user is never held back.
                    requestNewInterstitial();
                    Intent i = new Intent(getActivity(), RouteSearchActivity.class);
                    startActivity(i);
                }
            }
        });


        // Same ad-gated pattern as the route button, opening StreetView.
        streetview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                    mInterstitialAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            requestNewInterstitial();
                            Intent i = new Intent(getActivity(), StreetView.class);
                            startActivity(i);
                        }
                    });
                }else {
                    requestNewInterstitial();
                    Intent i = new Intent(getActivity(), StreetView.class);
                    startActivity(i);
                }
            }
        });

        // No ad gate: SevenWonders opens at once, and the shared ad and its listener are left
        // untouched.
        wonders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent i = new Intent(getActivity(), SevenWonders.class);
                    startActivity(i);
            }
        });

        // Ad-gated like the route button. This tap also replaces the shared ad's listener, so
        // closing the ad opens VoiceActivity.
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                    mInterstitialAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            requestNewInterstitial();
                            Intent i = new Intent(getActivity(), VoiceActivity.class);
                            startActivity(i);
                        }
                    });
                }else {
                    requestNewInterstitial();
                    Intent i = new Intent(getActivity(), VoiceActivity.class);
                    startActivity(i);
                }

            }
        });
        // Ad-gated like the route button, opening SpeedometerActivity either after the ad closes
        // or at once.
        speedometer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                    mInterstitialAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            requestNewInterstitial();
                            Intent i = new Intent(getActivity(), SpeedometerActivity.class);
                            startActivity(i);
                        }
                    });
                }else {
                    requestNewInterstitial();
                    Intent i = new Intent(getActivity(), SpeedometerActivity.class);
                    startActivity(i);
                }
            }
        });

        // No ad gate: ShareLocationActivity opens immediately on every tap.
        sharelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent i = new Intent(getActivity(), ShareLocationActivity.class);
                    startActivity(i);
            }
        });

        // Ad-gated like the route button, opening NearPlacesActivity.
        nearplaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                    mInterstitialAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            requestNewInterstitial();
                            Intent i = new Intent(getActivity(), NearPlacesActivity.class);
                            startActivity(i);
                        }
                    });
                }else {
                    requestNewInterstitial();
                    Intent i = new Intent(getActivity(), NearPlacesActivity.class);
                    startActivity(i);
                }
            }
        });
        // No ad gate: DriveModeActivity opens immediately, and no new ad load is requested.
        driving_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), DriveModeActivity.class);
                startActivity(i);
            }
        });
        // Ad-gated like the route button. The ram_view image opens JunkCleanActivity from the
        // imported cleaner package.
        ram_booster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                    mInterstitialAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            requestNewInterstitial();
                            Intent i = new Intent(getActivity(), JunkCleanActivity.class);
                            startActivity(i);
                        }
                    });
                }else {
                    requestNewInterstitial();
                    Intent i = new Intent(getActivity(), JunkCleanActivity.class);
                    startActivity(i);
                }
            }
        });

        // Ad-gated like the route button, opening ThingsToDoActivity.
        things_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                    mInterstitialAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            requestNewInterstitial();
                            Intent i = new Intent(getActivity(), ThingsToDoActivity.class);
                            startActivity(i);
                        }
                    });
                }else {
                    requestNewInterstitial();
                    Intent i = new Intent(getActivity(), ThingsToDoActivity.class);
                    startActivity(i);
                }
            }
        });

        return view;
    }

    /**
     * Builds a request that registers one test device id and loads it into the shared
     * mInterstitialAd. Loading runs asynchronously, so isLoaded stays false until it completes.
     * Each call starts a new load on the same instance, including calls made while an ad is being
     * shown.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
