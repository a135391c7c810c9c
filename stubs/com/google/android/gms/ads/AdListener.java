// Stand-in for the Google Mobile Ads SDK's AdListener (an ad service, not to be had here).
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad has loaded. */
    public void onAdLoaded() {
    }
}
