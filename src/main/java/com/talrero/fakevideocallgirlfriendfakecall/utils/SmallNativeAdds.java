/*
 * Fills a small ad slot through a chain of fallbacks. A com.facebook.ads native banner is tried
 * first. On its error an AdMob unified native ad is loaded into the TemplateView, and if that
 * fails too, a NativeAdsDesign banner from the local app database is added to the FrameLayout.
 * Each success path shows one of the two views and hides the other. Callers start with
 * NativeBannerAdd, and the Context they pass must be an Activity because the error path casts it.
 */
package com.talrero.fakevideocallgirlfriendfakecall.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jallevio.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

public class SmallNativeAdds {


    /**
     * Second stage, reached only from the banner's onError.
     */
    private static void smallAdMob(final Activity context, final FrameLayout frameLayout, final TemplateView templetView) {
        AdLoader.Builder builder = new AdLoader.Builder(context, CommonUtilities.AM_Native);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {


            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                templetView.setVisibility(View.VISIBLE);
                // Hides the banner container so only the template shows.
                frameLayout.setVisibility(View.GONE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                templetView.setStyles(styles);
                templetView.setNativeAd(unifiedNativeAd);
            }

        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to our own app promotion when records are available.
                OurAppDatabaseAdapter dataHelper = new OurAppDatabaseAdapter(context);
                // The fallback is added only when the record result is nonzero; otherwise both
                // views keep their current visibility.
                if (dataHelper.getRecordFoundOrNot() != 0) {
                    templetView.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();

                    // The view is appended without removeAllViews, unlike the banner success path,
                    // so anything already in the container stays.
                    frameLayout.addView(nativeAdsDesign.NativeBannerAdsDesign(context));
                }
            }
        }).build();

        // Starts the request; the listeners above run when it finishes.
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    public static void NativeBannerAdd(final Context context, final FrameLayout BannerContainer,final TemplateView templetView) {

        try {
            final NativeBannerAd smallNativeBannerAd = new NativeBannerAd(context, CommonUtilities.BG_Native_Banner);
            //we create the native ad listener
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError error) {
                    Log.e("Native Ad", error.getErrorMessage());
                    // The cast throws ClassCastException if the caller passed a Context that is
                    // not an Activity.
                    smallAdMob((Activity) context, BannerContainer,templetView);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // here is the code to handle success
                    View adView = NativeBannerAdView.render(context, smallNativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Native Ad", "Loaded");
                    templetView.setVisibility(View.GONE);
                    BannerContainer.setVisibility(View.VISIBLE);
                    // Cleared first so a reload replaces the previous banner instead of stacking.
                    BannerContainer.removeAllViews();
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            // to load your native ad
            smallNativeBannerAd.setAdListener(nativeAdListener);
            // Exceptions thrown while creating the ad or starting the load are caught and ignored,
            // so neither fallback runs in that case.
            smallNativeBannerAd.loadAd();
        } catch (Exception e) {
        }
    }
}
