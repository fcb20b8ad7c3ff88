/*
 * Lists places near the device for a category passed in the "type" extra. A location fix reaches
 * the callback, which stores the coordinates and builds a Places search URL from them, a category
 * keyword and the api_key string resource, then starts RequestPlaces. The task fetches and parses
 * the results off the main thread into placeItemList. On success it binds them to the RecyclerView
 * and hides the progress bar. The callback and the task share url and placeItemList through
 * activity fields, so the task reads url only after the callback has written it.
 */
package com.ralrafen.navigate65.navi965;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrafen.navigate65.navi965.AdapterClasses.PlaceRecyclerViewDataAdapter;
import com.ralrafen.navigate65.navi965.ModelClasses.PlaceRecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ThingsToDoPlacesList extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressBar progressBar;

    /**
     * Set only in the location callback; a type matching none of the six labels leaves it empty.
     */
    String url = "";
    /**
     * Base URL of the Places service; the system property "places.url" points it elsewhere.
     */
    String placesUrl = System.getProperty("places.url", "https://maps.googleapis.com");
    /**
     * Placeholders until a fix arrives; url is built only after both are overwritten.
     */
    double latitude = 00.00;
    double longitude = 00.00;


    /**
     * Null until doInBackground builds a fresh list; onPostExecute hands it to the adapter only
     * when the task returned true.
     */
    private List<PlaceRecyclerViewItem> placeItemList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_things_to_do_places_list);
        getSupportActionBar().hide();


        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);

        // The caller must supply this extra: it becomes the header text, and the callback calls
        // equals on it.
        final String type = getIntent().getStringExtra("type");

        TextView header = findViewById(R.id.headerTextView);

        header.setText(type);


        // Runs when a fix arrives; nothing is requested before then.
        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                // store the current location
                latitude = location.getLatitude();
                longitude = location.getLongitude();


                // build the search url for the selected category
                if (type.equals("Sightseeing")) {
                    // The branches differ only in keyword, and radius=10000 asks for places within
                    // ten kilometres. Example: Sightseeing at 51.5, -0.12 yields
                    // ".../place/search/json?location=51.5,-0.12&keyword=tourist_attraction&types=point_of_interest&radius=10000&sensor=false&key=...".
                    url = placesUrl + "/maps/api/place/search/json?location=" + latitude +","+ longitude + "&keyword=tourist_attraction&types=point_of_interest&radius=10000&sensor=false&key=" + getResources().getString(R.string.api_key);
                }
                else if (type.equals("Outdoors")) {
                    url = placesUrl + "/maps/api/place/search/json?location=" + latitude +","+ longitude + "&keyword=outdoors&types=point_of_interest&radius=10000&sensor=false&key=" + getResources().getString(R.string.api_key);
                }
                else if (type.equals("Family")) {
                    url = placesUrl + "/maps/api/place/search/json?location=" + latitude +","+ longitude + "&keyword=family_park&types=point_of_interest&radius=10000&sensor=false&key=" + getResources().getString(R.string.api_key);
                }
                else if (type.equals("Sports")) {
                    url = placesUrl + "/maps/api/place/search/json?location=" + latitude +","+ longitude + "&keyword=stadium&types=point_of_interest&radius=10000&sensor=false&key=" + getResources().getString(R.string.api_key);
                }
                else if (type.equals("Going Out")) {
                    // In a query string "+" stands for a space, so the keyword sent is "cinema
                    // restaurants".
                    url = placesUrl + "/maps/api/place/search/json?location=" + latitude +","+ longitude + "&keyword=cinema+restaurants&types=point_of_interest&radius=10000&sensor=false&key=" + getResources().getString(R.string.api_key);
                }
                else if (type.equals("Historic Places")) {
                    url = placesUrl + "/maps/api/place/search/json?location=" + latitude +","+ longitude + "&keyword=history&types=point_of_interest&radius=10000&sensor=false&key=" + getResources().getString(R.string.api_key);
                }


                // now execute the asynctask
                new RequestPlaces().execute();

            }
        };
        // The request is started only from gotLocation, so the list stays empty until a fix
        // reaches that callback.
        MyLocation myLocation = new MyLocation();
        myLocation.getLocation(this, locationResult);

    }



    /**
     * Inner, not static, so it can read url and write placeItemList and the views of the enclosing
     * activity.
     */
    class RequestPlaces extends AsyncTask<Void , String , Boolean> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // A new client is made on each run, and the finally block shuts its connection manager
            // down whether parsing succeeds or throws.
            HttpClient client=new DefaultHttpClient();
            HttpGet get = new HttpGet(url);

            // log the url without the api key
            Log.e("url", url.replaceAll("key=[^&]*", "key=***"));
            try {
                HttpResponse response=client.execute(get);
                HttpEntity entity=response.getEntity();
                String json_data=EntityUtils.toString(entity);
                // Replaced on every run. If parsing throws partway, the list holds only some
                // places, but false is returned so it is never shown.
                placeItemList = new ArrayList<PlaceRecyclerViewItem>();





                JSONObject jsonObject=new JSONObject(json_data);
                // A response without a "results" array throws JSONException, which ends in false.
                JSONArray jsonArray=jsonObject.getJSONArray("results");


                // Every result must carry geometry.location lat and lng, name and vicinity, and
                // one missing field throws and fails the whole load. getString returns a number in
                // text form, which parseDouble turns back into a double.
                for(int n=0;n<jsonArray.length();n++) {
                    JSONObject object = jsonArray.getJSONObject(n);


                    /**
                     * get lat and lng for each place
                     */
                    placeItemList.add(new PlaceRecyclerViewItem(
                            Double.parseDouble(object.getJSONObject("geometry").getJSONObject("location").getString("lat")),
                            Double.parseDouble(object.getJSONObject("geometry").getJSONObject("location").getString("lng")),
                            object.getString("name"),
                            object.getString("vicinity")
                    ));
                }



                return true;

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, network or JSON, maps to false, so onPostExecute leaves the
                // progress bar visible.
                return false;
            } finally {
                client.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Runs on the main thread, which is why the views can be touched here.
                if (result) {

                    // A span count of 1 gives a single-column list.
                    GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    recyclerView.setLayoutManager(layoutManager);
                    PlaceRecyclerViewDataAdapter adapter = new PlaceRecyclerViewDataAdapter(getApplicationContext(), placeItemList);
                    recyclerView.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);
                }
            }
            catch (Exception e) {}
        }
    }
}
