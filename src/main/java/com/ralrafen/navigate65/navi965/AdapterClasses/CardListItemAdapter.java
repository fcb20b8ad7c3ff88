package com.ralrafen.navigate65.navi965.AdapterClasses;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralrafen.navigate65.navi965.R;

import java.util.List;

/**
 * Shows the text lines of a home card, one row each, in white over the card artwork.
 */
public class CardListItemAdapter extends ArrayAdapter<String> {

    public CardListItemAdapter(Context context, List<String> items) {
        super(context, R.layout.card_list_item, items);
    }
}
