/*
 * Shows the strings of screens_things_to_do_types in a plain list and starts ThingsToDoPlacesList
 * for the tapped row. The extra carries the shown text itself, not the row index, so rewording an
 * entry in the array changes the value that the list receives.
 */
package com.ralrafen.navigate65.navi965;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the six categories that ThingsToDoPlacesList understands; a tap opens that list with the
 * category text as its "type" extra.
 */
public class ThingsToDoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_things_to_do);
        getSupportActionBar().hide();

        ListView listView = findViewById(R.id.thingsToDoListView);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.screens_things_to_do_types)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ThingsToDoActivity.this, ThingsToDoPlacesList.class);
                // getItemAtPosition returns the adapter's string at that row, so the third row
                // sends the array's third entry.
                i.putExtra("type", (String) parent.getItemAtPosition(position));
                startActivity(i);
            }
        });
    }
}
