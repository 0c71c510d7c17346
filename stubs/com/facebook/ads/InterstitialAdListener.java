// Stand-in for Facebook Audience Network's interstitial listener (ad service stand-in).
package com.facebook.ads;

/**
 * The real listener also has display, dismiss, click and impression callbacks.
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
