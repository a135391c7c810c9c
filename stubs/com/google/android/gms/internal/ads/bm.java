// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// its flags.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bm {
    /** Start-up functionality disabled. */
    public static final bb<Boolean> cx = new bb<>(false);
    /** Start-up functionality enabled. */
    public static final bb<Boolean> cy = new bb<>(true);

    /** Loads the flags; the stand-in's are fixed. */
    public static void a(Context context) {
    }
}
