// Stand-in for Play services' Places entry point: GEO_DATA_API, a token that
// GoogleApiClient.Builder.addApi accepts (the client stand-in never connects to it).
package com.google.android.gms.location.places;

public class Places {

    public static final Object GEO_DATA_API = new Object();

    private Places() {
    }
}
