// Stand-in for Google Maps' UiSettings: keeps the compass and zoom-control switches (nothing is drawn).
package com.google.android.gms.maps;

public class UiSettings {

    private boolean compassEnabled;
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
