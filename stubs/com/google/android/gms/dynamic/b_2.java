// Stand-in for the Google Mobile Ads SDK's object wrapper (an ad service, not to be had here).
package com.google.android.gms.dynamic;

public final class b_2 {
    public final Object object;

    private b_2(Object object) {
        this.object = object;
    }

    public static b_2 a(Object object) {
        return new b_2(object);
    }
}
