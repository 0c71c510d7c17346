/*
 * Title-less dialog that tells the user there is no connection. The caller registers an
 * OnCloseListener, and a tap on the close button only forwards to it, so closing the dialog is
 * left to that listener.
 */
package com.jallevio.moreapp.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.jallevio.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.jallevio.moreapp.R;

/**
 * Says that there is no connection; its close button calls the OnCloseListener.
 */
public class NoInternetConnections extends Dialog {
    private InterstitialAdsListener.OnCloseListener onCloseListener;

    public NoInternetConnections(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_no_internet);
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the close button does nothing at all.
                if (onCloseListener != null) {
                    onCloseListener.onClick();
                }
            }
        });
    }

    public void setOnCloseListener(InterstitialAdsListener.OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setAnimationEnable(boolean enable) {
        if (enable) {
            getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        }
    }
}
