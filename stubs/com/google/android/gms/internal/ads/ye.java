// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// its log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ye {
    private static final String TAG = "Ads";

    public static void c(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
