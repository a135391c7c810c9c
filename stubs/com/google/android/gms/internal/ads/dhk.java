// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// makes the SDK client.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dhk {
    public dhk(dhe clientFactory, Context context) {
    }

    public diw a(Context context, boolean forceRemote) {
        return new diw();
    }
}
