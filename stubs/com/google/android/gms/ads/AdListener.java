// Stand-in for Google Mobile Ads' AdListener: ad events with empty default handlers, which the app
// overrides (and calls super on).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
