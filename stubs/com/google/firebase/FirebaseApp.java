// Stand-in for Firebase (an analytics service, not rebuilt): initialising does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    /**
     * Initialises nothing here.
     */
    public static void initializeApp(Context context) {
    }
}
