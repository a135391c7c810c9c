// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// the client factory.
package com.google.android.gms.internal.ads;

public final class dhe {
}
