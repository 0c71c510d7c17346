// Stand-in for the StartApp SDK's interstitial (ad service stand-in): every load answers "no ad"
// (onFailedToReceiveAd, posted to the main looper), so isReady stays false and nothing shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    public void loadAd(AdEventListener listener) {
        // Always fails on the main thread, never loading an ad.
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Always reports not displayed, so nothing shows.
     */
    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
    }
}
