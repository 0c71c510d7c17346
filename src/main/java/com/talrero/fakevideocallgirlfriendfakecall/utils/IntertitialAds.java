/*
 * Each showAds call builds a new Facebook interstitial for the given activity, using the key from
 * CommonUtilities, and starts loading it. The ad is shown from the load callback, so it appears
 * whenever loading finishes.
 */
package com.talrero.fakevideocallgirlfriendfakecall.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads a Facebook interstitial and shows it as soon as it has loaded.
 */
public class IntertitialAds {
    Context context;
    InterstitialAd interstitialAd;

    public IntertitialAds(Context context) {
        this.context = context;
    }

    public void showAds(Activity activity) {
        interstitialAd = new InterstitialAd(activity, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error is only logged; no ad is shown and the caller is not told.
                Log.e("FB Interstitial", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }
}
