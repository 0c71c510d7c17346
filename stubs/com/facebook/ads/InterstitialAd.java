// Stand-in for Facebook Audience Network's interstitial (ad service stand-in): every load answers
// "no ad", so show has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {
    private InterstitialAdListener listener;

    /**
     * Both the context and the placement id are dropped.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // Every load reports NO_FILL, whereas the real SDK requests an ad over the network.
        postToMain(() -> listener.onError(this, AdError.NO_FILL));
    }

    /**
     * The real show returns a boolean telling whether an ad was shown.
     */
    public void show() {
    }
}
