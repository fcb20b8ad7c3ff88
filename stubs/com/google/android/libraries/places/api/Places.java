// Stand-in for the Places SDK's Places.initialize. The place search stand-in (AutocompleteActivity)
// resolves names with the device's Geocoder and needs no key, so there is nothing to set up.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }
}
