// Stand-in for the OpenWeatherMap helper library's OpenWeatherMapHelper: current weather by
// coordinates. On a background thread it requests
// GET <base>/data/2.5/weather?lat=..&lon=..&units=..&appid=<key>, where <base> is the system property
// "openweathermap.url" (default https://api.openweathermap.org), parses the JSON and calls back on the
// main thread. An HTTP error, a "cod" other than 200, bad JSON or a network error calls onFailure
// with a Throwable whose message says what went wrong.
package com.kwabenaberko.openweathermaplib.implementation;

import android.os.Handler;
import android.os.Looper;

import com.kwabenaberko.openweathermaplib.models.currentweather.CurrentWeather;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class OpenWeatherMapHelper {

    public interface CurrentWeatherCallback {
        void onSuccess(CurrentWeather currentWeather);

        void onFailure(Throwable throwable);
    }

    private String apiKey;
    private String units;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void getCurrentWeatherByGeoCoordinates(final double latitude, final double longitude,
                                                  final CurrentWeatherCallback callback) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final CurrentWeather weather = fetch(latitude, longitude);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(weather);
                        }
                    });
                } catch (final Exception e) {
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new Exception("Current weather request failed: " + e, e));
                        }
                    });
                }
            }
        }).start();
    }

    private CurrentWeather fetch(double latitude, double longitude) throws Exception {
        // Read again on each request, so a test can point the helper at a local server; the
        // library itself has no such setting and always calls the OpenWeatherMap server.
        String base = System.getProperty("openweathermap.url", "https://api.openweathermap.org");
        URL url = new URL(base + "/data/2.5/weather?lat=" + latitude + "&lon=" + longitude
                + "&units=" + URLEncoder.encode(units, "UTF-8")
                + "&appid=" + URLEncoder.encode(apiKey, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + ": " + read(connection.getErrorStream()));
            }
            JSONObject json = new JSONObject(read(connection.getInputStream()));
            if (json.getInt("cod") != 200) {
                throw new IOException("cod " + json.get("cod") + ": " + json.optString("message"));
            }
            return new CurrentWeather(json);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return text.toString();
    }
}
