// Stand-in for the Places SDK's Place: a found place's name and position, and the Field names a
// search can be asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    public enum Field {
        NAME, LAT_LNG
    }

    private final String name;
    private final LatLng latLng;

    /** Made by the stand-in's Autocomplete.getPlaceFromIntent. */
    public Place(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
