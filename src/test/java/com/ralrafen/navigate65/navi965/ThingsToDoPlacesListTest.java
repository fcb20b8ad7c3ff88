/*
 * Robolectric tests of ThingsToDoPlacesList, which takes a category in the "type" extra and, after
 * a location fix, runs a nearby search whose results fill a RecyclerView. setUp points places.url
 * at the local server and grants location permission. show() opens the list for a category and
 * delivers a fix in central London. The first test waits for the adapter, then lays out the list
 * so its rows exist and checks their order and the navigation a tap starts. The second serves its
 * own replies and checks that a reply with no results, or with no vicinity, leaves the list
 * unfilled.
 */
package com.ralrafen.navigate65.navi965;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Things to do: on a fix, a Places nearby search of the category fills the list. */
@RunWith(RobolectricTestRunner.class)
public class ThingsToDoPlacesListTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so places.url is always set and the second test can save and
        // restore it.
        TestSupport.useStandInServer();
        TestSupport.grantLocation();
    }

    /** Opens the category's list as ThingsToDoActivity does and delivers a fix in central London. */
    private static ThingsToDoPlacesList show(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThingsToDoPlacesList.class).putExtra("type", type);
        ThingsToDoPlacesList a = Robolectric.buildActivity(ThingsToDoPlacesList.class, intent).setup().get();
        // The fix is what starts the search, so the search runs only after the activity is set up.
        TestSupport.fix(51.5074, -0.1278);
        return a;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void fixListsNearbyPlacesInOrderAndTapNavigates() throws Exception {
        ThingsToDoPlacesList a = show("Sports");
        // The header repeats the type extra.
        assertEquals("Sports", text(a.getWindow().getDecorView(), R.id.headerTextView));
        final RecyclerView list = a.findViewById(R.id.recyclerView);
        // The adapter is set only when the background search posts its result, so the test waits
        // for it with the looper running.
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its rows, so
        // getChildAt returns them.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // stadiums within 10 km, nearest first (Wembley is 11.8 km away)
        String[] rows = {"Lord's Cricket Ground", "St John's Wood Rd, London NW8 8QN",
                "Stamford Bridge", "Fulham Rd, London SW6 1HS", "Emirates Stadium", "Hornsey Rd, London N7 7AJ"};
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[2 * i], text(list.getChildAt(i), R.id.placeNameTextView));
            assertEquals(rows[2 * i + 1], text(list.getChildAt(i), R.id.placeVicinityTextView));
        }
        list.getChildAt(1).performClick();
        // The navigation intent is read from the application's start queue.
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping the second row navigates to the coordinates of that place.
        assertEquals("google.navigation:q=51.4817,-0.191", nav.getDataString());
    }

    @Test
    public void responseWithoutResultsOrVicinityLeavesNoList() throws Exception {
        // The handler reads body[0] on each request, so the loop can change the reply between
        // runs; asked counts the requests.
        final String[] body = new String[1];
        final AtomicInteger asked = new AtomicInteger();
        // Port 0 on the loopback address lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            asked.incrementAndGet();
            byte[] b = body[0].getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        String old = System.getProperty("places.url");
        System.setProperty("places.url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
        try {
            // The first reply has no results array; the second has a result with no vicinity.
            String[] bodies = {"{\"status\":\"OK\"}",
                    "{\"results\":[{\"geometry\":{\"location\":{\"lat\":1,\"lng\":2}},\"name\":\"X\"}]}"};
            for (String b : bodies) {
                body[0] = b;
                ThingsToDoPlacesList a = show("Sports");
                // the serial executor runs this after the search task has ended and posted its result
                CountDownLatch done = new CountDownLatch(1);
                AsyncTask.execute(done::countDown);
                assertTrue(done.await(10, TimeUnit.SECONDS));
                shadowOf(getMainLooper()).idle();
                // b is the failure message, so a failing check shows which reply caused it.
                assertNull(b, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter());
                assertEquals(b, View.VISIBLE, a.findViewById(R.id.progressBar).getVisibility());
            }
            // Two requests, one for each show(), show that each fix ran the search once.
            assertEquals(2, asked.get());
        } finally {
            // Puts back the address that setUp set, so later tests use the earlier server again.
            System.setProperty("places.url", old);
            server.stop(0);
        }
    }
}
