/*
 * Shows a map centred on the device's location and lets the user pick a place that is then handed
 * to an external navigation app. onCreate wires the ads, the map fragment, a GoogleApiClient and
 * the click handlers, while onMapReady later stores the map in mMap, which the four map-type
 * buttons need. The swap button slides the two text views past each other and flips
 * locationSwapped, which decides which of the two opens the place autocomplete screen. The chosen
 * place comes back through onActivityResult, which builds a navigation URI from its name and
 * starts the first activity that accepts it.
 */
package com.ralrafen.navigate65.navi965;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class RouteSearchActivity extends AppCompatActivity
        implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMapClickListener{

    //Map variables
    private GoogleMap mMap;



    // Variables
    double latitude = 0;
    /**
     * latitude above and this field hold the first location fix recorded in onMapReady's listener
     * and stay 0 until then.
     */
    double longitude = 0;

    TextView sourceTextView, destinationTextView;
    ImageView swipe, swapImageView;

    /**
     * False while the two text views sit in their layout positions and true after an odd number of
     * swaps; only the view now in the destination slot reacts to taps, so the source view listens
     * when this is true and the destination view when it is false.
     */
    boolean locationSwapped = false;
    /**
     * Set when a swap animation starts and cleared by a timer just after it should end.
     */
    boolean isAnimating = false;

    ImageView normalImageView, terrainImageView, satelliteImageView, hybridImageView;
    ImageView all_activities,type,googli,voice_search;

    /**
     * The marker at the latest location fix; it is null only until the first fix, which is how the
     * location listener tells the first fix from later ones.
     */
    Marker lastMarker;

    // request codes
    private static final int PLACE_PICKER_REQUEST = 1;
    /**
     * Shares the value 1 with PLACE_PICKER_REQUEST without clashing, since permission results and
     * activity results arrive through separate callbacks.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_search);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // getSupportActionBar returns null when the theme supplies no action bar, so this line
        // relies on the activity's theme having one.
        getSupportActionBar().hide();

        // Initializing Map Fragment
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        requestNewInterstitial();



        normalImageView = findViewById(R.id.normalImageView);

        satelliteImageView = findViewById(R.id.satelliteImageView);
        hybridImageView = findViewById(R.id.hybridImageView);

        terrainImageView = findViewById(R.id.terrainImageView);

        sourceTextView = findViewById(R.id.sourceTextView);
        destinationTextView = findViewById(R.id.destinationTextView);

        // enableAutoManage ties the client's connection to this activity's lifecycle under client
        // id 1 and sends failures to onConnectionFailed; onStop releases it.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 1 /* clientId */, this)
                .addApi(Places.GEO_DATA_API)
                .build();

        sourceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the autocomplete overlay only when the views are swapped, that is, when
                // this view has slid into the destination slot.
                if (locationSwapped) {

                    // Any exception from initialising or launching the picker is swallowed here,
                    // so a failed tap does nothing visible.
                    try{
                        String apiKey = "YOUR_PLACES_API_KEY";
                        com.google.android.libraries.places.api.Places.initialize(RouteSearchActivity.this , apiKey);
                        // NAME and LAT_LNG are the only fields requested, and they are the two
                        // that onActivityResult reads from the returned place.
                        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG);
                        Intent intent = new Autocomplete.IntentBuilder(
                                AutocompleteActivityMode.OVERLAY, fields)
                                .build(RouteSearchActivity.this);
                        startActivityForResult(intent, PLACE_PICKER_REQUEST);
                    }catch (Exception e){}
                }
            }
        });

        destinationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the source listener: this view opens the picker only while it is still
                // in its own, unswapped slot.
                if (!locationSwapped) {
                   try{
                       String apiKey = "YOUR_PLACES_API_KEY";
                       com.google.android.libraries.places.api.Places.initialize(RouteSearchActivity.this , apiKey);
                       List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG);
                       Intent intent = new Autocomplete.IntentBuilder(
                               AutocompleteActivityMode.OVERLAY, fields)
                               .build(RouteSearchActivity.this);
                       startActivityForResult(intent, PLACE_PICKER_REQUEST);
                   }catch (Exception e){}
                }
            }
        });

        swipe = findViewById(R.id.swipe);
        swipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swapImageView = findViewById(R.id.swapImageView);

                // A tap while the slide is still running starts no second animation, and leaves
                // the flag and icon as they are, so the icon always shows which field is active.
                if (isAnimating) return;

                // The icon flips together with the flag, so bari marks the unswapped layout and
                // bari_swap the swapped one.
                if (locationSwapped) {
                    locationSwapped = false;
                    swapImageView.setImageResource(R.drawable.bari);
                } else {
                    locationSwapped = true;
                    swapImageView.setImageResource(R.drawable.bari_swap);
                }

                isAnimating = true;

                TextView v0 = findViewById(R.id.sourceTextView);

                TextView v1 = findViewById(R.id.destinationTextView);
                // Positions are summed through every parent up to the root, so both views are
                // measured in one coordinate space even if they sit in different containers.
                float x0 = RouteSearchActivity.this.getRelativeX(v0);
                float y0 = RouteSearchActivity.this.getRelativeY(v0);
                float x1 = RouteSearchActivity.this.getRelativeX(v1);
                float y1 = RouteSearchActivity.this.getRelativeY(v1);

                // Each view moves by the offset between the two, in opposite directions, so they
                // trade places; with source at y 40 and destination at y 120, deltaY is 80,
                // sending source down 80 px and destination up 80 px.
                float deltaX = x1 - x0;
                float deltaY = y1 - y0;
                // xBy and yBy add to the current position, so a second swap reads the already
                // moved positions and sends each view back by the reversed delta.
                v0.animate().xBy(deltaX).yBy(deltaY);
                v1.animate().xBy(-deltaX).yBy(-deltaY);

                // Runs for the animator's duration plus 10 ms with a single tick interval, so
                // onFinish clears isAnimating just after both slides should be done.
                new CountDownTimer(v0.animate().getDuration()+10, v0.animate().getDuration()+10){

                    public void onTick(long millisUntilFinished){}

                    public void onFinish() {
                    isAnimating = false;
                    }
                }.start();

            }
        });

        // Click listeners
        normalImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mMap is assigned only in onMapReady; a tap before that throws on the null map,
                // and the catch shows the error toast.
                try {

                    // Every map-type listener resets all four icons and then marks its own, so
                    // after any of these taps exactly one icon shows its selected drawable.
                    normalImageView.setImageResource(R.drawable.normalsel);
                    satelliteImageView.setImageResource(R.drawable.sat);
                    hybridImageView.setImageResource(R.drawable.hyb);
                    terrainImageView.setImageResource(R.drawable.ter);

                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                    Toast.makeText(RouteSearchActivity.this, "Normal View", Toast.LENGTH_SHORT).show();
                } catch (Exception exception) {
                    Toast.makeText(RouteSearchActivity.this, "Unable to change map View. Please try Again!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        satelliteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    normalImageView.setImageResource(R.drawable.normal);
                    satelliteImageView.setImageResource(R.drawable.satelitesel);
                    hybridImageView.setImageResource(R.drawable.hyb);
                    terrainImageView.setImageResource(R.drawable.ter);

                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

                    Toast.makeText(RouteSearchActivity.this, "Satellite View", Toast.LENGTH_SHORT).show();
                } catch (Exception exception) {
                    Toast.makeText(RouteSearchActivity.this, "Unable to change map View. Please try Again!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        hybridImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                normalImageView.setImageResource(R.drawable.normal);
                satelliteImageView.setImageResource(R.drawable.sat);
                hybridImageView.setImageResource(R.drawable.hybirdsel);
                terrainImageView.setImageResource(R.drawable.ter);

                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

               Toast.makeText(RouteSearchActivity.this, "Hybrid View", Toast.LENGTH_SHORT).show();
                } catch (Exception exception) {
                    Toast.makeText(RouteSearchActivity.this, "Unable to change map View. Please try Again!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        terrainImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    normalImageView.setImageResource(R.drawable.normal);
                    satelliteImageView.setImageResource(R.drawable.sat);
                    hybridImageView.setImageResource(R.drawable.hyb);
                    terrainImageView.setImageResource(R.drawable.terrainsel);

                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

                    Toast.makeText(RouteSearchActivity.this, "Terrain View", Toast.LENGTH_SHORT).show();
                } catch (Exception exception) {
                    Toast.makeText(RouteSearchActivity.this, "Unable to change map View. Please try Again!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first, because the map-type buttons and enableMyLocation both read mMap.
        mMap = googleMap;

        mMap.setOnMapClickListener(this);
        // The location listener below only gets fixes once the My Location layer is on, and that
        // needs the fine-location permission checked here.
        enableMyLocation();

        // Center the camera on the first fix and keep a marker on the current location
        mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {

                // Only the first fix moves the camera; once lastMarker is set, later fixes skip
                // this block and just move the marker.
                if (mMap != null && lastMarker == null) {

                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                    latitude = latLng.latitude;
                    longitude = latLng.longitude;

                    // Each camera call here supersedes the animation started before it, so these
                    // steps and the moveCamera below end on the tilted position built next.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    mMap.animateCamera(CameraUpdateFactory.zoomIn());
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(18), 2000, null);

                    // Creating a CameraPosition
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(latLng)
                            .zoom(18)
                            .bearing(110)
                            .tilt(70)
                            .build();

                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

                    // Animate to the tilted camera position
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }

                // Removing before adding keeps a single location marker on the map, replaced on
                // every fix, first or later.
                if(lastMarker != null) {
                    lastMarker.remove();
                }

                // Adding Marker on the Google Maps
                lastMarker = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .title("It's Me!")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                );

            }
        });
        // set map type
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Compass
        mMap.getUiSettings().setCompassEnabled(true);

        // Enabling zoom controls
        mMap.getUiSettings().setZoomControlsEnabled(true);
    }

    /**
     * Enables the My Location layer in case permission is granted.
     * In case the permission is not granted a request is made to grant permission.
     */
    private void enableMyLocation() {

        // Check if we have permission
        int permission = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);

        // If we don't have permission then we ask for it, otherwise we enable my location layer
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Asks for the permission and leaves the layer off for now; the answer is delivered
            // through the permission callback with LOCATION_PERMISSION_REQUEST_CODE.
            ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else if (mMap != null) {
            // The null check guards against the map not having arrived yet, since the layer
            // belongs to the map.
            mMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {}

    /**
     * Required by the auto-managed client; a failed connection is ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Adds the view's x to each ancestor's x until it reaches a direct child of the root view,
     * giving the offset inside the root; a view at x 20 in a container at x 16 that sits directly
     * in the root yields 36. The view must be a descendant of the root, not the root itself, for
     * the parent cast to hold.
     */
    private float getRelativeX(View t) {
        return t.getParent() == t.getRootView() ? t.getX() : t.getX() + getRelativeX((View) t.getParent());
    }

    /**
     * Same walk as getRelativeX, along the y axis.
     */
    private float getRelativeY(View t) {
        return t.getParent() == t.getRootView() ? t.getY() : t.getY() + getRelativeY((View) t.getParent());
    }

    /**
     * Starts an asynchronous interstitial load whose request is marked for the given test device.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the autocomplete request is handled; RESULT_CANCELED matches neither branch and
        // does nothing.
        if (requestCode == PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // LAT_LNG was among the fields requested when the picker was launched, which is
                // what fills getLatLng here.
                Log.e("placeDetails", place.getName() + ": " + place.getLatLng().latitude + "," + place.getLatLng().longitude);
                // Navigation is queried by place name, not by coordinates; a place named Louvre
                // gives google.navigation:q=Louvre.
                String googleMapQuery = "google.navigation:q=" + place.getName();
                Uri location = Uri.parse(googleMapQuery);
                Intent navIntent = new Intent(Intent.ACTION_VIEW, location);
                // The intent is first restricted to the maps app package; if that fails, the
                // unrestricted intent below lets any app that handles the URI take it, and the
                // dialog appears only when none does.
                navIntent.setPackage("com.google.android.apps.maps");
                try {
                    startActivity(navIntent);
                } catch (ActivityNotFoundException ex) {
                    try {
                        Intent unRestrictedIntent = new Intent(Intent.ACTION_VIEW, location);
                        startActivity(unRestrictedIntent);
                    } catch (ActivityNotFoundException e) {
                        final AlertDialog dialog = new AlertDialog.Builder(RouteSearchActivity.this).create();
                        dialog.setTitle("Warning !");
                        dialog.setMessage("Firstly Enable Google Map");
                        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // On error the returned intent carries a Status whose message is only logged, and
                // the user sees nothing.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.e("placeDetails", status.getStatusMessage());
            }
        }
    }

    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onStop() {
        super.onStop();
        // Acts only on a connected client; stopAutoManage detaches the client from the activity
        // before the explicit disconnect.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.stopAutoManage(this);
            mGoogleApiClient.disconnect();
        }
    }

}
