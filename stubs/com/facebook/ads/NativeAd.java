// Stand-in for Facebook Audience Network's native ad (ad service stand-in): every load answers "no ad".
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // Always fails with NO_FILL; the real one fetches ads.
        postToMain(() -> listener.onError(this, AdError.NO_FILL));
    }
}
