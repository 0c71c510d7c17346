// Stand-in for the Facebook SDK (an ad/analytics service, not rebuilt): initialising does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /**
     * The context is ignored; the real sdkInitialize uses it to read the app's Facebook settings.
     */
    public static void sdkInitialize(Context context) {
    }
}
