/*
 * Shows a splash screen that sets up the ad and analytics SDKs, waits seven seconds, then shows
 * one full-screen ad if one is ready and moves on to SkipActivity. The inner IntertitialAds class
 * loads ads in a fallback chain: an AdMob interstitial first, then an AdMob native ad drawn in a
 * dialog when that fails, then a StartApp ad when the native one fails too. onResume builds a
 * fresh IntertitialAds whenever the device is online. The delayed step in onCreate passes it an
 * AdCloseListener through showAd. Whichever ad is shown, or none, control ends in that listener,
 * which starts SkipActivity and finishes the splash.
 */
package com.talrero.fakevideocallgirlfriendfakecall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrero.fakevideocallgirlfriendfakecall.R;
import com.talrero.fakevideocallgirlfriendfakecall.utils.AdCloseListener;
import com.talrero.fakevideocallgirlfriendfakecall.utils.CommonUtilities;
import com.talrero.fakevideocallgirlfriendfakecall.utils.ConnectionDetector;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jallevio.moreapp.utils.SDKInitForServerData;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created in onCreate and read again in onResume, so onResume depends on onCreate having run
     * first, as the activity lifecycle ensures.
     */
    ConnectionDetector connectionDetector;
    /**
     * Set by onResume only when online; it stays null offline, which makes the delayed step skip
     * the ad. Each resume replaces it.
     */
    IntertitialAds intertitialAds;

    /**
     * Sized and placed in code by setParams, and hidden just before the ad or the next screen
     * appears.
     */
    ProgressBar progress;
    /**
     * Runs the 7 s step below; onDestroy drops it, so a splash that was left starts nothing.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new SDKInitForServerData(this, "com.jallevio.moreapp", "203");
        StartAppSDK.init(this, CommonUtilities.StartAppKey,true);
        // Turning off StartApp's automatic interstitial and its splash leaves the chain below as
        // the only place StartApp ads are shown.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        connectionDetector = new ConnectionDetector(this);
        if(connectionDetector.isConnectingToInternet()){
            new com.talrero.fakevideocallgirlfriendfakecall.utils.IntertitialAds(this);
        }
        progress = findViewById(R.id.progress);
        setParams();

        // Fires 7000 ms after onCreate. Loads started in onResume may still be pending then; in
        // that case showAd falls through to the listener right away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.GONE);
                if (intertitialAds != null) {
                    intertitialAds.showAd(SplashActivity.this, new AdCloseListener() {
                        @Override
                        public void onClose() {
                            // Leaving only in the close callback keeps SkipActivity from opening
                            // under an ad still on screen. finish removes the splash from the back
                            // stack.
                            SplashActivity.this.startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                            SplashActivity.this.finish();
                        }
                    });
                } else {
                    // Offline at the last resume means there is no ad object, so the code goes
                    // straight on.
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                    SplashActivity.this.finish();
                }
            }
        }, 7000);
    }

    /**
     * Sizes the spinner from the screen width instead of fixed dp. For a 1080 px wide screen it is
     * 1080 * 15 / 100 = 162 px square, centred at the bottom with a 1080 * 40 / 100 = 432 px
     * bottom margin. Integer math truncates, so a 1081 px screen gives the same 162 and 432.
     */
    private void setParams() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        int spinnerSize = width * 15 / 100;
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(spinnerSize, spinnerSize);
        spinnerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        spinnerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        spinnerParams.setMargins(0, 0, 0, width * 40 / 100);
        progress.setLayoutParams(spinnerParams);
    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message on this Handler, the delayed
        // Runnable included.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the splash. Each call discards the previous
        // IntertitialAds and starts a new load with value 0.
        if (connectionDetector.isConnectingToInternet()) {
            intertitialAds = new IntertitialAds(this, 0);
        }
    }


    /**
     * Holds one load attempt and its state. responseFlag is true from the constructor's load until
     * showAd shows an ad. amNative is true while no AdMob native ad is waiting. adCloseListener,
     * set by showAd, is called on every close, failure and back-key path.
     */
    public class IntertitialAds {
        UnifiedNativeAd unifiedNativeAd;
        public boolean responseFlag = false, amNative = false;
        public Context context;
        public InterstitialAd interstitial;
        private AdCloseListener adCloseListener;

        public StartAppAd startAppAd;
        public UnifiedNativeAdView adMobAdView;

        /**
         * Only value 0 starts loading. With any other value responseFlag stays false, so showAd
         * just calls the listener. On a new object responseFlag is always false, so 0 always
         * reaches displayAdMobInAd.
         */
        public IntertitialAds(Context context, int value) {

            this.context = context;
            if (value == 0) {
                if (!responseFlag) {
                    responseFlag = true;
                    displayAdMobInAd();
                }

            }

        }


        /**
         * Sets amNative true first so that showAd won't try the native dialog before a native ad
         * exists. The listener is attached before loadAd, so a failed load reaches
         * onAdFailedToLoad and moves the chain on to the native ad.
         */
        public void displayAdMobInAd() {
            amNative = true;
            try {
                interstitial = new InterstitialAd(context);
                interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // This can fire only after interstitial.show(), which showAd calls after
                        // storing adCloseListener, so the listener is set here.
                        adCloseListener.onClose();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorcode) {
                        super.onAdFailedToLoad(errorcode);
                        Log.e("AM", "Add Error");
                        loadAmNativeIntertitialAd(context);

                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("AM", "Add Loaded");
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(CommonUtilities.TestDeviceID)
                    .build();

            interstitial.loadAd(adRequest);
        }


        /**
         * Starts loading the AdMob native ad. On success the ad is stored in unifiedNativeAd and
         * amNative turns false, so showAd will pick showAmNativeIntertitialAd. On failure amNative
         * goes back to true and StartApp loading begins.
         */
        private void loadAmNativeIntertitialAd(Context context) {
            final Dialog admobDialog = new Dialog(context, R.style.interstitial_theme);
            LayoutInflater inflater = LayoutInflater.from(context);
            View admobView = inflater.inflate(R.layout.admob_dialog_layout, null);
            admobDialog.setContentView(admobView);
            try {
                AdLoader.Builder builder = new AdLoader.Builder(context, CommonUtilities.AM_Native);
                builder.forUnifiedNativeAd(
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                                // Clearing amNative is what switches showAd to the native branch.
                                amNative = false;
                                unifiedNativeAd = nativeAd;
                            }
                        });
                AdLoader adLoader = builder.withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Fall back to StartApp when the native ad fails
                                amNative = true;
                                StartAppLoadAds();
                            }
                        }).build();

                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            admobDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Both the down and the up event of a key reach this listener, so checking
                    // ACTION_UP runs the close once per press. Returning false leaves the event
                    // unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        admobDialog.dismiss();
                        adCloseListener.onClose();
                    }

                    return false;
                }
            });
        }

        /**
         * Fills the native layout from unifiedNativeAd and shows it in a full-screen dialog; the
         * close image and the back key both dismiss it and call adCloseListener. showAd enters
         * here only when amNative is false, which happens only after a native ad was stored.
         */
        private void showAmNativeIntertitialAd(Context context) {
            final Dialog admobDialog = new Dialog(context, R.style.interstitial_theme);
            LayoutInflater inflater = LayoutInflater.from(context);
            View admobView = inflater.inflate(R.layout.admob_dialog_layout, null);
            admobDialog.setContentView(admobView);
            FrameLayout nativeDialog = admobView.findViewById(R.id.nativeDialog);

            try {
                // The inflate call casts context to Activity, so this needs an Activity context.
                // Any exception while binding is printed, and the dialog is still shown below.
                @SuppressLint("InflateParams") UnifiedNativeAdView adMobAdView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(R.layout.admob_native_intertitial_layout, null);
                adMobAdView.setHeadlineView(adMobAdView.findViewById(R.id.txtHeadLine));
                adMobAdView.setBodyView(adMobAdView.findViewById(R.id.txtAdBody));
                adMobAdView.setCallToActionView(adMobAdView.findViewById(R.id.btnAdCallAction));
                adMobAdView.setIconView(adMobAdView.findViewById(R.id.imgIconApp));
                adMobAdView.setPriceView(adMobAdView.findViewById(R.id.txtAdPrice));
                adMobAdView.setStarRatingView(adMobAdView.findViewById(R.id.ratingStart));
                adMobAdView.setStoreView(adMobAdView.findViewById(R.id.txtAdStore));
                adMobAdView.setAdvertiserView(adMobAdView.findViewById(R.id.txtAdviser));
                ImageView imgAdClose = adMobAdView.findViewById(R.id.imgAdClose);
                MediaView mediaView = adMobAdView.findViewById(R.id.imgAdMedia);
                adMobAdView.setMediaView(mediaView);

                ((TextView) adMobAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) adMobAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) adMobAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                // A missing icon is set to GONE and frees its space. The price, store, rating and
                // advertiser views below use INVISIBLE, which keeps their space so the layout does
                // not shift.
                if (unifiedNativeAd.getIcon() == null) {
                    adMobAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adMobAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                    adMobAdView.getIconView().setVisibility(View.VISIBLE);
                }
                if (unifiedNativeAd.getPrice() == null) {
                    adMobAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adMobAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adMobAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) {
                    adMobAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adMobAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adMobAdView.getStoreView()).setText(unifiedNativeAd.getStore());
                }
                if (unifiedNativeAd.getStarRating() == null) {
                    adMobAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adMobAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    adMobAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (unifiedNativeAd.getAdvertiser() == null) {
                    adMobAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adMobAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    adMobAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Attaches the ad to the view only after every asset view has been registered and
                // filled.
                adMobAdView.setNativeAd(unifiedNativeAd);
                this.adMobAdView = adMobAdView;

                // Clearing first keeps the container to a single ad view.
                nativeDialog.removeAllViews();
                nativeDialog.addView(adMobAdView);
                imgAdClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        admobDialog.dismiss();
                        adCloseListener.onClose();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            admobDialog.show();
            // The key listener is attached after show and still applies to every later key press
            // in the dialog.
            admobDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        admobDialog.dismiss();
                        adCloseListener.onClose();
                    }
                    return false;
                }
            });
        }

        /**
         * Third step of the chain: loads a StartApp ad. The callbacks only log, and showAd asks
         * isReady instead of relying on onReceiveAd.
         */
        public void StartAppLoadAds() {
            startAppAd = new StartAppAd(context);
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    Log.e("Start", "onReceiveAd");
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    Log.e("Start", "onFailedToReceiveAd");
                }
            });
        }

        /**
         * adHidden and adNotDisplayed pass control on through adCloseListener; the other callbacks
         * just log.
         */
        public void StartAppShowAds() {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    Log.e("Start", "adHidden");
                    adCloseListener.onClose();
                }

                @Override
                public void adDisplayed(Ad ad) {
                    Log.e("Start", "adDisplayed");
                }

                @Override
                public void adClicked(Ad ad) {
                    Log.e("Start", "adClicked");
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    Log.e("Start", "adNotDisplayed");
                    adCloseListener.onClose();
                }
            });
        }

        /**
         * Picks the first ready step: a loaded interstitial, then a stored native ad (amNative
         * false), then a ready StartApp ad. responseFlag is cleared whenever an ad is shown, so a
         * second call just closes. Example: the interstitial failed, the native ad failed, and
         * startAppAd exists but isn't ready yet, so onClose runs at once.
         */
        public void showAd(Context context, AdCloseListener adListener) {
            // Stored before any show, so every later ad callback finds a listener.
            adCloseListener = adListener;
            if (responseFlag) {
                if (interstitial != null && interstitial.isLoaded()) {
                    responseFlag = false;
                    interstitial.show();
                } else if (!amNative) {
                    responseFlag = false;
                    showAmNativeIntertitialAd(context);
                } else {
                    if (startAppAd != null) {
                        if (startAppAd.isReady()) {
                            responseFlag = false;
                            StartAppShowAds();
                        } else {
                            adListener.onClose();
                        }
                    } else {
                        adListener.onClose();
                    }
                }
            } else {
                adListener.onClose();
            }
        }

    }
}
