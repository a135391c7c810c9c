// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// the SDK client, which starts at once and calls back.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;

public final class diw {
    /** Sets the start-up listener. */
    public void a(ld listener) throws RemoteException {
    }

    /** Starts the SDK. */
    public void a() throws RemoteException {
    }

    /** Starts the SDK for the app id, then runs the wrapped Runnable. */
    public void a(String appId, b_2 onStarted) throws RemoteException {
        ((Runnable) onStarted.object).run();
    }
}
