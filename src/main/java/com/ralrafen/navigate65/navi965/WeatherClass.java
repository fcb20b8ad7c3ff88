/*
 * Fetches the current weather for a coordinate pair from OpenWeatherMap and turns it into display
 * strings. getWeatherJSON sends the request, reads the whole body and returns the parsed object.
 * It returns null on any error or on a "cod" other than 200. placeIdTask runs that call on a
 * background thread with latitude and longitude as its two arguments. Then, on the main thread, it
 * formats the fields and passes all ten strings to its AsyncResponse delegate in one call.
 */
package com.ralrafen.navigate65.navi965;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherClass {

    /**
     * The two %s slots take latitude, then longitude, as given: "51.5" and "-0.12" yield
     * ".../data/2.5/weather?lat=51.5&lon=-0.12&units=metric". Metric units mean Celsius and metres
     * per second.
     */
    private static final String OPEN_WEATHER_MAP_URL =
            System.getProperty("openweathermap.url", "https://api.openweathermap.org") + "/data/2.5/weather?lat=%s&lon=%s&units=metric";

    private static final String OPEN_WEATHER_MAP_API =
            "YOUR_OPENWEATHERMAP_API_KEY";

    public static JSONObject getWeatherJSON(String lat, String lon) {
        try {
            URL url = new URL(String.format(OPEN_WEATHER_MAP_URL, lat, lon));
            HttpURLConnection connection =
                    (HttpURLConnection) url.openConnection();

            // The key travels as a request header, not in the query string.
            connection.addRequestProperty("x-api-key", OPEN_WEATHER_MAP_API);

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));

            // readLine drops line endings, so one newline is appended per line; JSON ignores the
            // whitespace.
            StringBuffer json = new StringBuffer(1024);
            String tmp="";
            while((tmp=reader.readLine())!=null)
                json.append(tmp).append("\n");
            reader.close();

            JSONObject data = new JSONObject(json.toString());

            // any code other than 200 means the request failed
            if(data.getInt("cod") != 200){
                return null;
            }

            return data;
        }catch(Exception e){
            // Network, parse and missing-"cod" errors all become null, so callers cannot tell them
            // apart.
            return null;
        }
    }

    /**
     * Every value arrives as formatted text, in the parameter order shown.
     */
    public interface AsyncResponse {
        void processFinish(String temperature, String sunrise, String sunset, String humidity, String pressure, String visibility, String windDirection, String windSpeed, String condition, String cityName);
    }

    public static class placeIdTask extends AsyncTask<String, Void, JSONObject> {

        /**
         * Must be non-null whenever a response parses, since onPostExecute calls it.
         */
        public AsyncResponse delegate = null;


        // constructor
        public placeIdTask(AsyncResponse delegate) {
            this.delegate = delegate;
        }

        @Override
        protected JSONObject doInBackground(String... args){
            JSONObject jsonWeather = null;
            try {
                // args[0] is latitude and args[1] longitude; fewer than two arguments throws here
                // and leaves the result null.
                jsonWeather = getWeatherJSON(args[0], args[1]);
            } catch (Exception e) {
                Log.d("Error", "Cannot process JSON results", e);
            }
            return jsonWeather;
        }

        /**
         * Formats 12-hour time without seconds in the default time zone, for example "6:05 PM".
         */
        public static String formatTime(Date timestamp) {
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
            return sdf.format(timestamp);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // A null result, from any failed fetch, produces no callback.
            if(json != null){
                try {
                    // Only the first weather entry supplies the description.
                    JSONObject details = json.getJSONArray("weather").getJSONObject(0);
                    JSONObject main = json.getJSONObject("main");


                    // values read from the json response
                    String temperatureString = String.format("%.0f", main.getDouble("temp"))+ "°";
                    // Example: "light rain" becomes "LIGHT RAIN"; the US locale keeps the case
                    // mapping independent of the device language.
                    String condition = details.getString("description").toUpperCase(Locale.US);
                    String sunriseSeconds = json.getJSONObject("sys").getString("sunrise");
                    String city_name = json.getString("name");
                    long sunriseValue = Long.valueOf(sunriseSeconds);// seconds, converted to milliseconds below
                    // The API gives Unix seconds, and the long multiply turns them into
                    // milliseconds, so 3600 becomes 3,600,000.
                    Date sunriseDate = new java.util.Date(sunriseValue * 1000L);
                    // Zero-padded 12-hour time with seconds in the device time zone, such as
                    // "06:05:09 AM".
                    String sunrise = "" + android.text.format.DateFormat.format("hh:mm:ss a", sunriseDate);


                    String sunsetSeconds = json.getJSONObject("sys").getString("sunset");
                    long sunsetValue = Long.valueOf(sunsetSeconds);// seconds, converted to milliseconds below
                    Date sunsetDate = new java.util.Date(sunsetValue * 1000L);
                    String sunset = "" + android.text.format.DateFormat.format("hh:mm:ss a", sunsetDate);


                    // other variables
                    String humidity = main.getString("humidity") + "%";
                    String pressure = main.getString("pressure") + " hPa";
                    // visibility and wind direction are optional in a response; absent, they are empty.
                    String visibility = json.optString("visibility") +"meters";
                    String windDir = json.getJSONObject("wind").optString("deg") +"°";
                    String windSpeed =  json.getJSONObject("wind").getString("speed") + "mps";

                    // Reached only when every required field above parsed. A JSONException, for
                    // example a missing temperature, skips the callback silently.
                    delegate.processFinish(temperatureString, sunrise, sunset, humidity,pressure, visibility, windDir, windSpeed,  condition, city_name);
                } catch(JSONException e) {
                }
            }
        }



    }

}
