/*
 * Robolectric tests of RouteSearchActivity and of the search that drive mode opens. activity()
 * grants location permission before the build, and the fix helper in TestSupport feeds GPS fixes,
 * so the tests can see what the first fix and later fixes do to the camera and the marker.
 * choose() acts as the user: it opens the Places AutocompleteActivity from the destination field,
 * types, taps Search, waits for the screen to finish and hands its result back. The tests then
 * check the navigation intent the activity started, or the dialog it showed when no app can handle
 * that intent.
 */
package com.ralrafen.navigate65.navi965;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.ralrafen.navigate65.navi965.FragmentClasses.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Route search's map and place search; drive mode's search. */
@RunWith(RobolectricTestRunner.class)
public class RouteSearchTest {

    /**
     * Permission is granted before the build, so the activity starts without asking for it.
     */
    private static RouteSearchActivity activity() {
        TestSupport.grantLocation();
        return Robolectric.buildActivity(RouteSearchActivity.class).setup().get();
    }

    private static GoogleMap map(RouteSearchActivity a) {
        // A one-element array lets the lambda store the map; it is read straight after the call,
        // so this returns null unless getMapAsync ran the callback before returning.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    private static void assertAt(LatLng p, double lat, double lng) {
        // Comparing "lat,lng" strings checks both coordinates at once and shows both when the
        // check fails.
        assertEquals(lat + "," + lng, p.latitude + "," + p.longitude);
    }

    private static Intent tap(Activity a, int field) {
        // Returns null when the tap started nothing.
        a.findViewById(field).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * As a user: taps the destination field, types in the place search screen that it opened, taps
     * Search, and hands the screen's own result back. Returns the screen's result code.
     */
    private static int choose(Activity a, String typed) throws Exception {
        // Sets the places.url property before the search screen is built, so its requests go to
        // the local server.
        TestSupport.useStandInServer();
        Intent search = tap(a, R.id.destinationTextView);
        AutocompleteActivity screen = Robolectric.buildActivity(AutocompleteActivity.class, search).setup().get();
        // The screen's first content view holds the text field at index 0 and the Search button at
        // index 1.
        ViewGroup views = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) views.getChildAt(0)).setText(typed);
        views.getChildAt(1).performClick();
        // The result comes back from a background thread, so the loop idles the main looper until
        // the screen finishes.
        TestSupport.waitUntil(screen::isFinishing);
        // Hands the screen's result code and intent to the route activity, as the platform would
        // on return.
        shadowOf(a).receiveResult(search, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return shadowOf(screen).getResultCode();
    }

    @Test
    public void firstFixCentresCameraLaterFixMovesOnlyTheMarker() throws Exception {
        // Built without permission, so the activity asks for it; a fix that arrives afterwards
        // places no marker.
        RouteSearchActivity denied = Robolectric.buildActivity(RouteSearchActivity.class).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(denied).getNextStartedActivity().getAction());
        TestSupport.fix(1, 2);
        assertNull(denied.lastMarker);

        RouteSearchActivity a = activity();
        GoogleMap map = map(a);
        TestSupport.fix(48.85, 2.35);
        assertAt(map.getCameraPosition().target, 48.85, 2.35);
        assertEquals("It's Me!", a.lastMarker.getTitle());
        assertAt(a.lastMarker.getPosition(), 48.85, 2.35);

        TestSupport.fix(48.9, 2.4);
        // The second fix leaves the camera on the first fix and moves only the marker.
        assertAt(map.getCameraPosition().target, 48.85, 2.35);
        assertAt(a.lastMarker.getPosition(), 48.9, 2.4);
        // Reads GoogleMap's private markers list by reflection; a count of one after two fixes
        // shows the second fix added no extra marker.
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        assertEquals(1, ((List<?>) markers.get(map)).size());
    }

    @Test
    public void eachMapTypeButtonSetsTypeImageAndToast() {
        RouteSearchActivity a = activity();
        // Parallel arrays: entry i of each holds the button, map type, toast and drawables for one
        // map type.
        int[] ids = {R.id.satelliteImageView, R.id.hybridImageView, R.id.terrainImageView, R.id.normalImageView};
        int[] types = {GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN,
                GoogleMap.MAP_TYPE_NORMAL};
        String[] toasts = {"Satellite View", "Hybrid View", "Terrain View", "Normal View"};
        int[] plain = {R.drawable.sat, R.drawable.hyb, R.drawable.ter, R.drawable.normal};
        int[] selected = {R.drawable.satelitesel, R.drawable.hybirdsel, R.drawable.terrainsel, R.drawable.normalsel};
        for (int i = 0; i < 4; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(types[i], map(a).getMapType());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // After each tap only the tapped button shows its selected drawable; the other three
            // show their plain one.
            for (int j = 0; j < 4; j++) {
                ImageView image = a.findViewById(ids[j]);
                assertEquals(i == j ? selected[j] : plain[j], shadowOf(image.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void swapFlipsWhichFieldOpensPlaceSearch() {
        RouteSearchActivity a = activity();
        // Before the swap only the destination field opens place search; the swap on the next
        // lines reverses this.
        assertNull(tap(a, R.id.sourceTextView));
        assertEquals(AutocompleteActivity.class.getName(), tap(a, R.id.destinationTextView).getComponent().getClassName());

        a.findViewById(R.id.swipe).performClick();
        assertNull(tap(a, R.id.destinationTextView));
        assertNotNull(tap(a, R.id.sourceTextView));
    }

    @Test
    public void typedPlaceFoundByPlaceSearchStartsNavigationInMapsAndNoMatchOnlyLogs() throws Exception {
        RouteSearchActivity a = activity();
        assertEquals(Activity.RESULT_OK, choose(a, "museum"));
        Intent nav = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("google.navigation:q=British Museum", nav.getDataString());
        // A found place is sent to Google Maps by package name, with the place name in the q
        // parameter.
        assertEquals("com.google.android.apps.maps", nav.getPackage());

        // With no match the search returns RESULT_ERROR and nothing is started.
        assertEquals(AutocompleteActivity.RESULT_ERROR, choose(a, "Atlantis"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withoutMapsAppAnyAppNavigatesElseWarningDialog() throws Exception {
        RouteSearchActivity a = activity();
        // With checkActivities on, a start fails unless an installed activity resolves the intent,
        // so at first no navigation app is present.
        shadowOf(a.getApplication()).checkActivities(true);
        choose(a, "London Eye");
        assertNull(shadowOf(a).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Firstly Enable Google Map", ((TextView) dialog.findViewById(android.R.id.message)).getText());

        // Registers another app that handles ACTION_VIEW with the google.navigation scheme in the
        // default category, so that navigation resolves without Google Maps.
        ComponentName other = new ComponentName("com.example.nav", "com.example.nav.Nav");
        PackageManager pm = a.getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.navigation");
        shadowOf(pm).addIntentFilterForActivity(other, filter);
        choose(a, "London Eye");
        Intent nav = shadowOf(a).getNextStartedActivity();
        assertEquals("google.navigation:q=London Eye", nav.getDataString());
        // Having no package shows that the intent went to any app that matches.
        assertNull(nav.getPackage());
    }

    @Test
    public void driveModeRouteOpensSearchWhoseGoNavigatesToTypedDestination() {
        Activity drive = Robolectric.buildActivity(DriveModeActivity.class).setup().get();
        drive.findViewById(R.id.routeButton).performClick();
        Intent started = shadowOf(drive).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof SearchFragment);
        EditText field = search.findViewById(R.id.destinationEditText);
        // Input that is only spaces starts nothing and shows the search_empty toast.
        field.setText("   ");
        search.findViewById(R.id.goButton).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(search.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());

        field.setText(" Eiffel Tower ");
        search.findViewById(R.id.goButton).performClick();
        Intent nav = shadowOf(search).getNextStartedActivity();
        // The typed text is trimmed and its inner space encoded, " Eiffel Tower " becoming
        // Eiffel%20Tower.
        assertEquals("google.navigation:q=Eiffel%20Tower", nav.getDataString());
    }
}
