/*
 * Holds mutable static state for the whole app: a user bitmap and a callByTime flag, which starts
 * false.
 */
package com.talrero.fakevideocallgirlfriendfakecall.utils;

import android.graphics.Bitmap;

public class Common {
    public static Bitmap userBitmap;
    public static boolean callByTime = false;
}
