/*
 * The constructor sets latitude, longitude, name and vicinity once, and the getters only read
 * them, so an item keeps the values it was built with.
 */
package com.ralrafen.navigate65.navi965.ModelClasses;

/**
 * One place of a Places nearby search: its position, name and vicinity.
 */
public class PlaceRecyclerViewItem {

    /**
     * These go unformatted into the navigation URI built by PlaceRecyclerViewDataAdapter.
     */
    private double lat;
    private double lng;
    private String name;
    private String vicinity;

    public PlaceRecyclerViewItem(double lat, double lng, String name, String vicinity) {
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.vicinity = vicinity;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }
}
