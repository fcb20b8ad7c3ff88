// Stand-in for the Places SDK's Places.initialize: keeps the API key, which the place search stand-in
// (AutocompleteActivity) sends with each text search.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {

    private static String apiKey = "";

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }

    /** The key given to initialize, or "" before it; read by the place search stand-in. */
    public static String getApiKey() {
        return apiKey;
    }
}
