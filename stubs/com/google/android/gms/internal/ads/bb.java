// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// a flag and its value.
package com.google.android.gms.internal.ads;

public final class bb<T> {
    final T value;

    bb(T value) {
        this.value = value;
    }
}
