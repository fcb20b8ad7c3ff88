package com.ralrafen.navigate65.navi965;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Details of one place: its name, picture and a short text, picked by the int extra "key"
 * (1-7 seven wonders, 11-22 famous places, 31-40 home cards 1-10).
 */
public class WonderDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wonder_detail);
        getSupportActionBar().hide();

        // The key is the index into the three place arrays of strings_places.xml. Keys 0, 8-10 and
        // 23-30 are blank entries and show an empty screen; keys below 0 or above 40 fall outside
        // the arrays and throw ArrayIndexOutOfBoundsException.
        int key = getIntent().getIntExtra("key", 0);

        TypedArray pictures = getResources().obtainTypedArray(R.array.place_pictures);
        ((ImageView) findViewById(R.id.detail_image)).setImageResource(pictures.getResourceId(key, 0));
        pictures.recycle();

        ((TextView) findViewById(R.id.detail_name)).setText(getResources().getStringArray(R.array.place_names)[key]);
        ((TextView) findViewById(R.id.detail_text)).setText(getResources().getStringArray(R.array.place_texts)[key]);
    }
}
