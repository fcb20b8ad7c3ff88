// Stand-in for the OpenWeatherMap helper library's CurrentWeather model: the city name, main.temp
// and the weather[] descriptions of a current-weather response.
package com.kwabenaberko.openweathermaplib.models.currentweather;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CurrentWeather {

    public static class Main {
        private final double temp;

        Main(double temp) {
            this.temp = temp;
        }

        public double getTemp() {
            return temp;
        }
    }

    public static class Weather {
        private final String description;

        Weather(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    private final String name;
    private final Main main;
    private final List<Weather> weatherArray = new ArrayList<Weather>();

    /** Reads a current-weather response; made by OpenWeatherMapHelper. */
    public CurrentWeather(JSONObject json) throws JSONException {
        // Missing name, main, temp or weather throws JSONException here, and only these few fields
        // are kept, out of the many that a full response carries.
        name = json.getString("name");
        main = new Main(json.getJSONObject("main").getDouble("temp"));
        JSONArray weather = json.getJSONArray("weather");
        for (int i = 0; i < weather.length(); i++) {
            weatherArray.add(new Weather(weather.getJSONObject(i).getString("description")));
        }
    }

    public String getName() {
        return name;
    }

    public Main getMain() {
        return main;
    }

    public List<Weather> getWeatherArray() {
        return weatherArray;
    }
}
