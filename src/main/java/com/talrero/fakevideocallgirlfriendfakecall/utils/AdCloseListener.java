/*
 * A callback interface with one method, onClose, for its holder to call.
 */
package com.talrero.fakevideocallgirlfriendfakecall.utils;

public interface AdCloseListener {
    void onClose();
}
