/*
 * Robolectric tests of the weather screen: each screen test starts WeatherDetails, delivers a fix
 * through TestSupport and polls until both the city text and the condition icon are set, then
 * checks temperature, condition and icon; other tests call WeatherClass directly for its fetch and
 * its reply parsing.
 */
package com.ralrafen.navigate65.navi965;

import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Weather: a fix fills city, temperature, condition and its icon from OpenWeatherMap. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * Captured at construction so tearDown can undo the default zones that conditionPicksIcon
     * installs.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // before anything loads WeatherClass, which reads its URL once
        TestSupport.useStandInServer();
        TestSupport.grantLocation();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Starts the screen, delivers a fix and waits for both requests (helper: city; WeatherClass: icon). */
    private WeatherDetails show(double lat, double lng, final String city) throws Exception {
        final WeatherDetails a = Robolectric.buildActivity(WeatherDetails.class).setup().get();
        TestSupport.fix(lat, lng);
        // Both values are awaited because the city and the icon come from separate requests that
        // may finish in either order.
        TestSupport.waitUntil(() -> city.equals(text(a, R.id.addressTextView))
                && ((ImageView) a.findViewById(R.id.weatherTypeImageView)).getDrawable() != null);
        return a;
    }

    private static String text(WeatherDetails a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(WeatherDetails a) {
        // The Robolectric shadow reports which resource the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(R.id.weatherTypeImageView)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fixShowsCityTemperatureConditionAndIcon() throws Exception {
        // Cape Town: 19.6 °C, few clouds
        WeatherDetails a = show(-33.9249, 18.4241, "Cape Town");
        // The expected text is the 19.6 reading rounded to a whole degree.
        assertEquals("20°C", text(a, R.id.temperatureTextView));
        assertEquals("few clouds", text(a, R.id.weatherTypeTextView).toLowerCase());
        assertEquals(R.drawable.cloudy, icon(a));
    }

    @Test
    public void serverErrorCodeGivesNull() throws Exception {
        // Latitude 100 is out of range, so the server answers with an error code and
        // getWeatherJSON returns null; valid coordinates give a reply whose cod is 200.
        assertNull(WeatherClass.getWeatherJSON("100", "0"));
        assertEquals(200, WeatherClass.getWeatherJSON("51.5074", "-0.1278").getInt("cod"));
    }

    @Test
    public void responseWithoutVisibilityOrWindDirectionIsStillShown() throws Exception {
        final String[] shown = new String[1];
        new WeatherClass.placeIdTask((temperature, sunrise, sunset, humidity, pressure, visibility, windDirection,
                windSpeed, condition, cityName) -> shown[0] = cityName + " " + temperature + " " + condition)
                .onPostExecute(new JSONObject("{\"weather\":[{\"description\":\"mist\"}],"
                        + "\"main\":{\"temp\":8.4,\"pressure\":1012,\"humidity\":93},\"wind\":{\"speed\":1.5},"
                        + "\"sys\":{\"sunrise\":1600000000,\"sunset\":1600040000},\"name\":\"Oslo\",\"cod\":200}"));
        // The reply has neither visibility nor wind.deg; 8.4 shows as 8° and the description is
        // upper-cased.
        assertEquals("Oslo 8° MIST", shown[0]);
    }

    @Test
    public void conditionPicksIcon() throws Exception {
        // "thunderstorm with light rain" reaches the rain branch first
        assertEquals(R.drawable.rain, icon(show(1.3521, 103.8198, "Singapore")));
        // clear sky: local hours 6 to 18 are day; the zone sets the device's local hour to H:30
        int[][] cases = {{5, R.drawable.clear_night}, {6, R.drawable.clear_day},
                {18, R.drawable.clear_day}, {19, R.drawable.clear_night}};
        for (int[] c : cases) {
            long now = System.currentTimeMillis();
            // The offset is H:30 minus the current UTC milliseconds into the day, so local time
            // becomes H:30; e.g. H=5 at 12:00 UTC gives 19800000 − 43200000 = −23400000 ms
            // (−6:30), and 12:00 − 6:30 = 5:30. The half hour keeps the clock from crossing an
            // hour mark mid-test.
            TimeZone.setDefault(new SimpleTimeZone((int) ((c[0] * 60 + 30) * 60000L - now % 86400000L), "T"));
            assertEquals("hour " + c[0], c[1], icon(show(40.7128, -74.0060, "New York")));
        }
    }
}
