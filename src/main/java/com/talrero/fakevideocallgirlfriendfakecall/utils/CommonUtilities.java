/*
 * Holds the ad network ids and keys that the ad helpers read, such as BG_Native_KEY for the
 * Facebook native ad and AM_Native for its AdMob fallback. The fields are mutable statics, so they
 * can be reassigned before a load.
 */
package com.talrero.fakevideocallgirlfriendfakecall.utils;

public final class CommonUtilities {
    public static String TestDeviceID = "YOUR_TEST_DEVICE_ID";
    public static String TestDeviceFB = "YOUR_FB_TEST_DEVICE_ID";
    public static String AM_INTERTITIAL = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String AM_Native = "YOUR_ADMOB_NATIVE_ID";
    public static String StartAppKey = "YOUR_STARTAPP_APP_ID";
    public static String BG_Native_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String BG_Intertitial_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String BG_Native_Banner = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
}
