// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// records the app id.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class kx {
    public static void a(Context context, String appId) {
    }
}
