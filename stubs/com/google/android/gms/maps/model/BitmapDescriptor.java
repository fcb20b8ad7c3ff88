// Stand-in for Google Maps' BitmapDescriptor: a marker icon, here just the hue of a default marker.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
