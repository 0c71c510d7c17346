/*
 * Wraps the private preferences file USER PREFS, which holds a single string under the key
 * isFirstTimeLoading.
 */
package com.talrero.fakevideocallgirlfriendfakecall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public static final String USER_PREFS = "USER PREFS";
    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;
    public String isFirstTimeLoading = "isFirstTimeLoading";

    public AppPrefs(Context sharedContext) {
        appSharedPref = sharedContext.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        prefEditor = appSharedPref.edit();

    }

    public String getIsFirstTimeLoading() {
        // Returns an empty string if the value was never set.
        return appSharedPref.getString(isFirstTimeLoading, "");

    }

    public void setIsFirstTimeLoading(String isFirstTimeLoading) {
        // commit writes synchronously and blocks until the write is done.
        prefEditor.putString(this.isFirstTimeLoading, isFirstTimeLoading).commit();

    }
}
