// Stand-in for Google Maps' CameraUpdateFactory: camera changes relative to the current camera
// (zoomIn adds 1, zoomTo sets the zoom, newLatLng moves the target keeping the zoom, newLatLngZoom
// sets both, newCameraPosition replaces the camera). Bearing and tilt are kept unless replaced.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return camera(current, latLng, zoom);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return camera(current, current.target, current.zoom + 1);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return camera(current, current.target, zoom);
            }
        };
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return camera(current, latLng, current.zoom);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current) {
                return position;
            }
        };
    }

    private static CameraPosition camera(CameraPosition current, LatLng target, float zoom) {
        return new CameraPosition.Builder().target(target).zoom(zoom)
                .bearing(current.bearing).tilt(current.tilt).build();
    }
}
