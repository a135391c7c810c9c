// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// the stand-in status given when start-up functionality is unavailable.
package com.google.android.gms.internal.ads;

public final class ae {
    public ae(ac settingManager) {
    }
}
