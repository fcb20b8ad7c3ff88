// Stand-in for Play services' Status: the result of a failed call, with a message saying why.
package com.google.android.gms.common.api;

public class Status {

    private final String statusMessage;

    /** Made by the Places stand-in's Autocomplete.getStatusFromIntent. */
    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
