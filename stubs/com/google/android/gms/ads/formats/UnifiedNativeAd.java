// Stand-in for Google Mobile Ads' native ad (ad service stand-in): the assets an ad would carry. No
// load ever succeeds, so the stand-ins never make one.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();
}
