// Stand-in for Facebook's analytics logger (not rebuilt): logs nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    /**
     * Does nothing here; the real one activates event logging.
     */
    public static void activateApp(Context context) {
    }
}
