package com.ralrafen.navigate65.navi965;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Lists kinds of place; a tap asks the maps app to search that kind near the user.
 */
public class NearPlacesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_places);
        getSupportActionBar().hide();

        ListView listView = findViewById(R.id.nearPlacesListView);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.screens_near_place_kinds)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String kind = (String) parent.getItemAtPosition(position);
                openInMaps(NearPlacesActivity.this, Uri.parse("geo:0,0?q=" + Uri.encode(kind)));
            }
        });
    }

    /**
     * Opens uri in the Google Maps app, else in any app that handles it, else says that no maps app
     * is installed. Shared by the screens that hand over to the maps app.
     */
    public static void openInMaps(Context context, Uri uri) {
        // A new task: the maps app is another app, and the context may be the application's.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.google.android.apps.maps");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            try {
                context.startActivity(intent.setPackage(null));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.screens_no_maps_app, Toast.LENGTH_LONG).show();
            }
        }
    }
}
