package com.ralrafen.navigate65.navi965;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server, location fixes, and waiting for work that background
 * threads hand back to the main thread.
 */
final class TestSupport {

    private static HttpServer server;

    /** Starts the stand-in server once and points both service settings at it. */
    static void useStandInServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
            System.setProperty("openweathermap.url", base);
            System.setProperty("places.url", base);
        }
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    /** Delivers a GPS fix as the device would, and runs what it posts. */
    static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(getMainLooper()).idle();
        return location;
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }
}
