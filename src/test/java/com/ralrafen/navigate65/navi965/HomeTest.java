/*
 * Robolectric tests of the home screen that MainActivity shows, of the screens its taps open, and
 * of WonderDetail. home() starts the app through the package's launch intent and runs posted work
 * before any test reads the views. assertOpens reads the next intent the activity started and
 * checks its target class and its int "key" extra. The pager and icon tests tap views and check
 * each started intent in turn. assertDetail builds WonderDetail straight from an intent with a
 * chosen key, so each key is checked on its own.
 */
package com.ralrafen.navigate65.navi965;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Starts the app as the launcher does: the manifest's launch intent. */
    private MainActivity home() {
        // Asks the package manager for the launcher intent, so the test also covers the manifest
        // entry and not only the activity class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the work posted to the main looper during setup, so the pager and icons exist
        // before they are checked.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void assertOpens(Activity from, Class<?> screen, int key) {
        // getNextStartedActivity takes the intent off a queue, so back-to-back calls check
        // back-to-back starts; if nothing was started it returns null and the next line fails.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // -1 is the default when no "key" extra is present, so passing -1 asserts that the tap
        // started the screen without a key.
        assertEquals(key, started.getIntExtra("key", -1));
    }

    /**
     * The order must match the screens array in eachHomeIconOpensItsScreen, which pairs the two by
     * index.
     */
    private static final int[] ICONS = {R.id.route, R.id.streetview, R.id.wonders, R.id.voice, R.id.speedometer,
            R.id.sharelocation, R.id.nearplaces, R.id.driving_mode, R.id.ram_view, R.id.things_todo};

    @Test
    public void launcherShowsHomePagerOfTenCardsAndTenIcons() {
        MainActivity activity = home();
        assertTrue(activity.findViewById(R.id.ec_pager_element).isShown());
        assertEquals(10, pager(activity).getAdapter().getCount());
        for (int id : ICONS) assertTrue(activity.findViewById(id).isShown());
    }

    private static ViewPager pager(Activity activity) {
        // The ViewPager is the first child of the ec_pager_element group, so the cast depends on
        // that layout order.
        return (ViewPager) ((ViewGroup) activity.findViewById(R.id.ec_pager_element)).getChildAt(0);
    }

    @Test
    public void tapOnCurrentCardOpensItsDetails() {
        MainActivity activity = home();
        ViewPager pager = pager(activity);
        // The home screen selects page 3, which is card 4 (Sagrada Família): key 34.
        assertEquals(3, pager.getCurrentItem());
        // The pager's child order need not follow page order, so the loop finds the current page
        // by the drawable its artwork was created from; if no page matches, current stays null and
        // the test throws.
        ViewGroup current = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            ImageView artwork = (ImageView) page.getChildAt(0);
            if (shadowOf(artwork.getDrawable()).getCreatedFromResId() == R.drawable.sagrada) current = page;
        }
        // The clickable container is the first child of the page's second child.
        ViewGroup container = (ViewGroup) ((ViewGroup) current.getChildAt(1)).getChildAt(0);
        assertTrue(container.performClick());
        assertOpens(activity, WonderDetail.class, 34);
    }

    @Test
    public void eachHomeIconOpensItsScreen() {
        MainActivity activity = home();
        Class<?>[] screens = {RouteSearchActivity.class, StreetView.class, SevenWonders.class,
                VoiceActivity.class, SpeedometerActivity.class, ShareLocationActivity.class,
                NearPlacesActivity.class, DriveModeActivity.class,
                org.mazhuang.cleanexpert.ui.JunkCleanActivity.class, ThingsToDoActivity.class};
        for (int i = 0; i < ICONS.length; i++) {
            activity.findViewById(ICONS[i]).performClick();
            assertOpens(activity, screens[i], -1);
        }
        // After ten taps the queue must be empty, which shows each icon started exactly one
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sevenWondersAndFamousPlacesTapsOpenDetailsWithTheirKeys() {
        SevenWonders wonders = Robolectric.buildActivity(SevenWonders.class).setup().get();
        wonders.findViewById(R.id.valley).performClick();
        assertOpens(wonders, WonderDetail.class, 4);

        FamousPlacesActivity places = Robolectric.buildActivity(FamousPlacesActivity.class).setup().get();
        places.findViewById(R.id.skardu).performClick();
        assertOpens(places, WonderDetail.class, 22);
    }

    @Test
    public void detailsShowThePlaceOfKeysFromEachRange() {
        // One key from each range that WonderDetail handles, each with the name and picture it
        // should show.
        assertDetail(4, R.string.name_valley, R.drawable.valley);
        assertDetail(20, R.string.name_amsterdam, R.drawable.amsterdam);
        assertDetail(34, R.string.name_sagrada, R.drawable.sagrada);
    }

    private static void assertDetail(int key, int name, int picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WonderDetail.class).putExtra("key", key);
        WonderDetail detail = Robolectric.buildActivity(WonderDetail.class, intent).setup().get();
        assertEquals(detail.getString(name), ((TextView) detail.findViewById(R.id.detail_name)).getText().toString());
        ImageView image = detail.findViewById(R.id.detail_image);
        assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The body text is checked only for being non-empty.
        assertTrue(((TextView) detail.findViewById(R.id.detail_text)).getText().length() > 0);
    }
}
