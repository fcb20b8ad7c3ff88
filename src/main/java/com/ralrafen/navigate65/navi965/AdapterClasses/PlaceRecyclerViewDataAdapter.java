/*
 * Fills a RecyclerView with one row per PlaceRecyclerViewItem. onCreateViewHolder inflates
 * place_recycler_view_item, and onBindViewHolder fills the holder's two text views. A tap hands
 * the place's coordinates to NearPlacesActivity.openInMaps, which chooses the app. The constructor
 * stores the caller's list itself, so later changes to that list show only once the adapter is
 * notified.
 */
package com.ralrafen.navigate65.navi965.AdapterClasses;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrafen.navigate65.navi965.ModelClasses.PlaceRecyclerViewItem;
import com.ralrafen.navigate65.navi965.NearPlacesActivity;
import com.ralrafen.navigate65.navi965.R;

import java.util.List;

/**
 * One row per place, with its name and vicinity. A tap starts turn-by-turn navigation to the
 * place's coordinates.
 */
public class PlaceRecyclerViewDataAdapter extends RecyclerView.Adapter<PlaceRecyclerViewDataAdapter.PlaceViewHolder> {

    private Context context;
    private List<PlaceRecyclerViewItem> placeItemList;

    public PlaceRecyclerViewDataAdapter(Context context, List<PlaceRecyclerViewItem> placeItemList) {
        this.context = context;
        this.placeItemList = placeItemList;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.place_recycler_view_item, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        final PlaceRecyclerViewItem item = placeItemList.get(position);
        holder.nameTextView.setText(item.getName());
        holder.vicinityTextView.setText(item.getVicinity());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URI is built from the raw doubles: lat 48.8584 and lng 2.2945 give
                // google.navigation:q=48.8584,2.2945. The listener uses the final item bound at
                // this position.
                NearPlacesActivity.openInMaps(context, Uri.parse("google.navigation:q=" + item.getLat() + "," + item.getLng()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return placeItemList.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding needs no view lookups.
     */
    static class PlaceViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView, vicinityTextView;

        PlaceViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.placeNameTextView);
            vicinityTextView = itemView.findViewById(R.id.placeVicinityTextView);
        }
    }
}
