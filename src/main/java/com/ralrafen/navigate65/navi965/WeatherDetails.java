/*
 * Shows current weather for the device location. When a fix arrives, the callback starts two
 * independent fetches: one through OpenWeatherMapHelper and one through WeatherClass.placeIdTask.
 * Both write the temperature and description views, so whichever finishes last decides what they
 * show. Only the library fills the address, and only the task picks the weather image.
 */
package com.ralrafen.navigate65.navi965;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper;
import com.kwabenaberko.openweathermaplib.models.currentweather.CurrentWeather;

import java.util.Date;

public class WeatherDetails extends AppCompatActivity {
    /**
     * Tag shared by the failure log and the temperature log.
     */
    private static final String TAG = "MyActivity";

    TextView temperatureTextView;
    TextView addressTextView;
    TextView weatherTypeTextView;
    ImageView weatherTypeImageView;

    /**
     * Set from the first weather entry in the library callback.
     */
    String description;

    double latitude = 00.00;
    double longitude = 00.00;

    /**
     * A new task is created on each fix; the field keeps the latest one.
     */
    WeatherClass.placeIdTask asyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_details);

        getSupportActionBar().hide();

        temperatureTextView = findViewById(R.id.temperatureTextView);
        addressTextView = findViewById(R.id.addressTextView);
        weatherTypeTextView = findViewById(R.id.weatherTypeTextView);
        weatherTypeImageView = findViewById(R.id.weatherTypeImageView);

        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                // store the current location

                latitude = location.getLatitude();
                longitude = location.getLongitude();

                OpenWeatherMapHelper helper = new OpenWeatherMapHelper();
                // Key and units must be set before the request; metric makes getTemp return
                // Celsius.
                helper.setApiKey("YOUR_OPENWEATHERMAP_API_KEY");
                helper.setUnits("metric");
                helper.getCurrentWeatherByGeoCoordinates(latitude, longitude, new OpenWeatherMapHelper.CurrentWeatherCallback() {
                    @Override
                    public void onSuccess(CurrentWeather currentWeather) {
                        addressTextView.setText(currentWeather.getName());
                        // Rounds half up to a whole degree, so 21.5 becomes "22°C".
                        temperatureTextView.setText(Math.round(currentWeather.getMain().getTemp()) + "°C");

                        description = currentWeather.getWeatherArray().get(0).getDescription();
                        weatherTypeTextView.setText(description);

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure is only logged. The views keep their layout text unless the
                        // other request fills them. A throwable may carry no message.
                        Log.v(TAG, "" + throwable.getMessage());
                    }
                });

                // processFinish is called from onPostExecute, so it runs on the main thread and
                // may update views directly.
                asyncTask = new WeatherClass.placeIdTask(new WeatherClass.AsyncResponse() {
                    @Override
                    public void processFinish(String temperature, String sunrise, String sunset, String humidity, String pressure, String visibility, String windDirection, String windSpeed, String condition, String cityName) {

                        // The task's temperature already ends in "°", so 21 gives "21°C", matching
                        // the other callback.
                        temperatureTextView.setText(temperature + "C");
                        Log.i(TAG, "temperature " + temperature);

                        // Condition arrives upper-cased from WeatherClass, which is why each test
                        // lowercases it first.
                        weatherTypeTextView.setText(condition);


                        // The first match wins, so "THUNDERSTORM WITH LIGHT RAIN" shows the rain
                        // image, not thunder. A description matching none, such as "MIST", leaves
                        // the image unchanged.
                        if (condition.toLowerCase().contains("clear")) {
                            Date currentTime = new Date();
                            // Hours 6 through 18 on the device clock count as day, so 18:59 shows
                            // the day icon and 19:00 the night icon.
                            if (currentTime.getHours() >= 6 && currentTime.getHours() <= 18) {
                                // day
                                weatherTypeImageView.setImageResource(R.drawable.clear_day);
                            } else {
                                // night
                                weatherTypeImageView.setImageResource(R.drawable.clear_night);
                            }
                        } else if (condition.toLowerCase().contains("clouds")) {
                            weatherTypeImageView.setImageResource(R.drawable.cloudy);
                        } else if (condition.toLowerCase().contains("rain")) {
                            weatherTypeImageView.setImageResource(R.drawable.rain);
                        } else if (condition.toLowerCase().contains("drizzle")) {
                            weatherTypeImageView.setImageResource(R.drawable.drizzle);
                        } else if (condition.toLowerCase().contains("snow")) {
                            weatherTypeImageView.setImageResource(R.drawable.snow);
                        } else if (condition.toLowerCase().contains("thunder")) {
                            weatherTypeImageView.setImageResource(R.drawable.thunder);
                        }


                    }
                });
                // load the temperature from openweather api
                asyncTask.execute("" + location.getLatitude(), "" + location.getLongitude());

            }
        };
        // Both fetches start only inside gotLocation, so the screen keeps its layout values until
        // a fix arrives.
        MyLocation myLocation = new MyLocation();
        myLocation.getLocation(this, locationResult);

    }

}
