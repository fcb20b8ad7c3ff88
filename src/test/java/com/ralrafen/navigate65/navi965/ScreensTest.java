/*
 * Robolectric tests of the screens behind the home icons and of MyLocation, which gives a single
 * location to a callback. Each test starts the screen it needs, drives it with list taps, location
 * fixes or activity results, and checks the intent it started or the toast and text it showed.
 * Fixes come from TestSupport.fix, which runs the main looper at once, or from send(), which
 * leaves the delivery queued so a test can line up fixes from more than one provider. JUnit makes
 * a new instance for each test, so the got list starts empty every time.
 */
package com.ralrafen.navigate65.navi965;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.speech.RecognizerIntent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The screens the home icons open, and MyLocation, which they share. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The application, its location manager and the locations that MyLocation has returned so far.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final List<Location> got = new ArrayList<>();

    private static Activity start(Class<? extends Activity> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Clicks every row whose item equals the text, so a repeated label would be clicked more than
     * once.
     */
    private static void tap(Activity a, int listId, String text) {
        ListView list = a.findViewById(listId);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i))) shadowOf(list).performItemClick(i);
        }
    }

    private void getLocation() {
        // Each location that MyLocation returns is added to got, so a test can count the
        // callbacks.
        new MyLocation().getLocation(app, new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                got.add(location);
            }
        });
    }

    /** Like TestSupport.fix, with a provider and speed, and leaves the delivery queued. */
    private void send(String provider, double lat, float speed) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        // Speed is in metres per second, which the speedometer converts to km/h.
        l.setSpeed(speed);
        shadowOf(manager).simulateLocation(l);
    }

    @Test
    public void thingsToDoTapOpensListOfThatType() {
        Activity a = start(ThingsToDoActivity.class);
        tap(a, R.id.thingsToDoListView, "Going Out");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ThingsToDoPlacesList.class.getName(), i.getComponent().getClassName());
        assertEquals("Going Out", i.getStringExtra("type"));
    }

    @Test
    public void nearPlacesTapUsesMapsAppElseAnyAppElseSaysSo() {
        // With checkActivities on, an intent resolves only to activities registered in the test,
        // and at first there are none.
        shadowOf(app).checkActivities(true);
        Activity a = start(NearPlacesActivity.class);
        tap(a, R.id.nearPlacesListView, "Petrol Stations");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(app.getString(R.string.screens_no_maps_app), ShadowToast.getTextOfLatestToast());

        // Another maps app only: any app gets the search; then Google Maps too: it gets it.
        for (String pkg : new String[]{"org.other.maps", "com.google.android.apps.maps"}) {
            ComponentName c = new ComponentName(pkg, pkg + ".Map");
            IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
            f.addCategory(Intent.CATEGORY_DEFAULT);
            f.addDataScheme("geo");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
            tap(a, R.id.nearPlacesListView, "Petrol Stations");
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            // The tapped label is encoded into a geo query, its space becoming %20.
            assertEquals("geo:0,0?q=Petrol%20Stations", i.getDataString());
            // Only the com.google package is expected as the intent's package; the other app gets
            // an intent with no package.
            assertEquals(pkg.startsWith("com") ? pkg : null, i.getPackage());
        }
    }

    @Test
    public void shareLocationSharesMapsLinkOfTheFix() {
        // Permission comes before start so the screen can listen for fixes.
        TestSupport.grantLocation();
        Activity a = start(ShareLocationActivity.class);
        TestSupport.fix(48.8584, 2.2945);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text holds a maps link built from the fix's latitude and longitude.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://maps.google.com/?q=48.8584,2.2945"));
    }

    @Test
    public void speedometerShowsEachFixSpeedElseItsMessage() {
        Activity a = start(SpeedometerActivity.class);
        TextView speed = a.findViewById(R.id.speedTextView);
        // Without permission the screen shows screens_location_unavailable.
        assertEquals(app.getString(R.string.screens_location_unavailable), speed.getText().toString());

        TestSupport.grantLocation();
        // After the grant a second activity is started, and the first one's view is no longer
        // used.
        speed = (TextView) start(SpeedometerActivity.class).findViewById(R.id.speedTextView);
        send(GPS_PROVIDER, 1, 10);
        shadowOf(getMainLooper()).idle();
        // 10 m/s times 3.6 is 36 km/h; 25 m/s gives 90 km/h.
        assertEquals("36 km/h", speed.getText().toString());
        send(GPS_PROVIDER, 1, 25);
        shadowOf(getMainLooper()).idle();
        assertEquals("90 km/h", speed.getText().toString());
    }

    @Test
    public void streetViewOpensStreetViewOfTheFix() {
        TestSupport.grantLocation();
        Activity a = start(StreetView.class);
        TestSupport.fix(47.3769, 8.5417);
        assertEquals("google.streetview:cbll=47.3769,8.5417", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void voiceNavigatesToFirstResultElseSaysNoRecognizer() {
        Activity a = start(VoiceActivity.class);
        // VoiceActivity starts the speech recognizer as soon as it is created.
        Intent listen = shadowOf(a).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("Eiffel Tower", "Eiffel tour")));
        shadowOf(a).receiveResult(listen, Activity.RESULT_OK, data);
        // Of the two results only the first, "Eiffel Tower", is used, and it is encoded into the
        // navigation query.
        assertEquals("google.navigation:q=Eiffel%20Tower", shadowOf(a).getNextStartedActivity().getDataString());

        // Once no activity can resolve the recognizer intent, tapping speak starts nothing and
        // shows screens_no_recognizer.
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.speakButton).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(app.getString(R.string.screens_no_recognizer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myLocationGivesTheFirstLiveFixOnce() {
        TestSupport.grantLocation();
        shadowOf(manager).setProviderEnabled(NETWORK_PROVIDER, true);
        // The GPS last-known location is set but never delivered; got staying empty shows
        // getLocation does not return it.
        shadowOf(manager).setLastKnownLocation(GPS_PROVIDER, new Location(GPS_PROVIDER));
        getLocation();
        assertTrue(got.isEmpty());
        // Both providers' fixes are queued before the main thread runs.
        send(NETWORK_PROVIDER, 5, 0);
        send(GPS_PROVIDER, 6, 0);
        shadowOf(getMainLooper()).idle();
        TestSupport.fix(7, 7);
        assertEquals(1, got.size());
        // The network fix (latitude 5) is delivered first, and the GPS fix and the later fix at 7
        // do not reach the callback, so it runs once.
        assertEquals(5, got.get(0).getLatitude(), 0);
    }

    @Test
    public void myLocationCallsNothingWithoutPermissionOrProvider() {
        // Without permission, a fix gives no callback.
        getLocation();
        TestSupport.fix(1, 1);
        TestSupport.grantLocation();
        // With both providers off, getLocation registers nothing, so a GPS fix that arrives after
        // GPS is turned back on is not delivered.
        shadowOf(manager).setProviderEnabled(GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(NETWORK_PROVIDER, false);
        getLocation();
        shadowOf(manager).setProviderEnabled(GPS_PROVIDER, true);
        TestSupport.fix(2, 2);
        assertTrue(got.isEmpty());
    }
}
