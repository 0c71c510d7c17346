/*
 * One-method callback that the dialogs invoke when their close button is tapped.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

/**
 * Callbacks of the library's dialogs.
 */
public interface InterstitialAdsListener {
    interface OnCloseListener {
        void onClick();
    }
}
