// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// its settings manager, one per process.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ac {
    /** Guards the start-up. */
    public static final Object a = new Object();
    private static final ac instance = new ac();

    /** The started SDK client; null until start-up. */
    public diw b;
    public ae c;

    public static ac a() {
        return instance;
    }

    /** Called back once the SDK has started; the stand-in has nothing to do then. */
    public void a(Context context) {
    }
}
