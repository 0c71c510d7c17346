// Stand-in for Facebook Audience Network's native ad renderer (ad service stand-in): no ad ever
// loads, so there is nothing to render; an empty view keeps a caller safe.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type { HEIGHT_300 }

    /**
     * Returns a blank View, not the rendered ad.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
