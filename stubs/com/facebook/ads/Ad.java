// Stand-in for Facebook Audience Network (an ad service, not rebuilt): base of every ad, whose load
// always answers "no ad" through the listener, posted to the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class Ad {
    /**
     * There is no such helper in the real SDK. Here it makes listener callbacks arrive after
     * loadAd has returned.
     */
    protected static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract void loadAd();
}
