// Stand-in for Facebook Audience Network's native banner renderer (ad service stand-in): no ad ever
// loads, so there is nothing to render; an empty view keeps a caller safe.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type { HEIGHT_120 }

    /**
     * Returns a blank View, not the rendered ad.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
