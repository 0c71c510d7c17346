/*
 * Shows a StartApp interstitial on every third counted event; otherwise it just finishes the
 * Activity. count is static and shared by all instances, while startAppFlag belongs to each
 * instance. loadIntertitialAd must run before showAd, so that the ad can be loaded and the flag
 * set. The constructor replaces the static context and ad, and the context must be an Activity
 * because callHome casts it.
 */
package com.talrero.fakevideocallgirlfriendfakecall.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class BackPressIntertitialAds {
    public static int count = 0;
    public static StartAppAd startAppAd;
    static Context context;
    public boolean startAppFlag = false;

    public BackPressIntertitialAds(Context context) {
        this.context = context;
        startAppAd = new StartAppAd(context);
    }

    public void loadIntertitialAd() {
        // count stops at 3. Calls 1, 2 and 3 give 1, 2 and 3, and every call made while count is 3
        // loads the ad again.
        if (count < 3) {
            count++;
        }
        if (count == 3) {
            StartAppLoadAds();
        }
    }

    private void callHome() {
        ((Activity) context).finish();
    }

    public void showAd() {
        if (BackPressIntertitialAds.count == 3) {
            // This reset starts the next three-event cycle, whether or not the ad shows.
            BackPressIntertitialAds.count = 0;
            if (startAppAd != null && startAppFlag) {
                if (startAppAd.isReady()) {
                    StartAppShowAds();
                } else
                    callHome();
            } else
                callHome();
        } else
            callHome();
    }

    public void StartAppLoadAds() {
        // Load the interstitial.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Only a successful load turns on showing in showAd.
                startAppFlag = true;
                Log.e("Start", "onReceiveAd");

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("Start", "onFailedToReceiveAd");
            }
        });
    }

    public void StartAppShowAds() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                Log.e("Start", "adHidden");
                // The activity finishes when the ad is hidden, or when it could not be displayed.
                callHome();

            }

            @Override
            public void adDisplayed(Ad ad) {
                Log.e("Start", "adDisplayed");

            }

            @Override
            public void adClicked(Ad ad) {
                Log.e("Start", "adClicked");
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                Log.e("Start", "adNotDisplayed");
                callHome();
            }
        }); // show the ad
    }


}
