// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// its registry of the client factory and the flags.
package com.google.android.gms.internal.ads;

public final class dhn {
    private static final dhe clientFactory = new dhe();
    private static final dhn flags = new dhn();

    public static dhe b() {
        return clientFactory;
    }

    public static dhn e() {
        return flags;
    }

    public <T> T a(bb<T> flag) {
        return flag.value;
    }
}
