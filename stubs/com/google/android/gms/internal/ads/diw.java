// Stand-in for a part of the Google Mobile Ads SDK's start-up (an ad service, not to be had here):
// the SDK client, which starts at once and calls back.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class diw {
    /** Sets the start-up listener. */
    public void a(ld listener) throws RemoteException {
    }

    /** Starts the SDK. */
    public void a() throws RemoteException {
    }

    /** Starts the SDK for the app id, then runs the wrapped Runnable. */
    public void a(String appId, IObjectWrapper onStarted) throws RemoteException {
        ObjectWrapper.<Runnable>unwrap(onStarted).run();
    }
}
