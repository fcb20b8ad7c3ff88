// Stand-in for Play services' ConnectionResult: the outcome of a failed GoogleApiClient connection.
// The GoogleApiClient stand-in never tries to connect, so none is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}
