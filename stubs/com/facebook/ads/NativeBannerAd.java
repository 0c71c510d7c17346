// Stand-in for Facebook Audience Network's native banner ad (ad service stand-in): every load answers
// "no ad", as the native ad does.
package com.facebook.ads;

import android.content.Context;

/**
 * Loads always fail, as inherited from NativeAd.
 */
public class NativeBannerAd extends NativeAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
