// Stand-in for Facebook Audience Network's settings (ad service stand-in): test devices are ignored.
package com.facebook.ads;

public class AdSettings {
    /**
     * The real SDK records the hash so that device receives test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
