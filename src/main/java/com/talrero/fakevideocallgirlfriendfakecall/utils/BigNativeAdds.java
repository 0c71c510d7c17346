/*
 * Fills an ad slot by trying three sources in turn. It starts with a Facebook native ad, rendered
 * into the FrameLayout. If that fails it tries an AdMob unified native ad in the TemplateView. If
 * AdMob fails too, it uses an in-house ad from the moreapp library, but only when that library's
 * database has records. Each success hides imgFree when it is not null and makes only the winning
 * container visible. Loading is asynchronous, so the views change later in the listener callbacks.
 * The context must be an Activity, because the fallback casts it.
 */
package com.talrero.fakevideocallgirlfriendfakecall.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jallevio.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

public class BigNativeAdds {
    public static void NativeBannerAdd(final Context context, final FrameLayout BannerContainer, final TemplateView templetView, final ImageView imgFree) {
        try {
            // The placement id comes from CommonUtilities.
            final NativeAd largeNativeAd = new NativeAd(context, CommonUtilities.BG_Native_KEY);
            largeNativeAd.setAdListener(new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Any Facebook error moves on to the AdMob fallback.
                    admobAds((Activity) context, BannerContainer, templetView, imgFree);
                }

                @Override
                public void onAdLoaded(Ad ad) {


                    // Renders with the SDK's built-in layout at the HEIGHT_300 type.
                    View nativeAdView = NativeAdView.render(context, largeNativeAd, NativeAdView.Type.HEIGHT_300);

                    Log.e("Native Ad", "Loaded");


                    if (imgFree != null)
                        imgFree.setVisibility(View.GONE);
                    templetView.setVisibility(View.GONE);
                    BannerContainer.setVisibility(View.VISIBLE);
                    // Clearing first means a repeated load replaces the ad rather than stacking a
                    // second one.
                    BannerContainer.removeAllViews();
                    BannerContainer.addView(nativeAdView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // This only starts the request. Results arrive in the listener above.
            largeNativeAd.loadAd();
        } catch (Exception ee) {

        }
    }


    private static void admobAds(final Activity context, final FrameLayout frameLayout, final TemplateView templetView, final ImageView imgFree) {
        try {
            // Uses the AdMob native unit id from CommonUtilities.
            AdLoader.Builder builder = new AdLoader.Builder(context, CommonUtilities.AM_Native);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    if (imgFree != null)
                        imgFree.setVisibility(View.GONE);
                    templetView.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.GONE);
                    // Uses the template's default style, with nothing customized.
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();


                    templetView.setStyles(styles);
                    templetView.setNativeAd(unifiedNativeAd);

                }
            });
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Reached only when AdMob also fails, and this is the last fallback.
                    OurAppDatabaseAdapter databaseAdapter = new OurAppDatabaseAdapter(context);
                    // A return of zero leaves the slot as it is.
                    if (databaseAdapter.getRecordFoundOrNot() != 0) {


                        if (imgFree != null)
                            imgFree.setVisibility(View.GONE);
                        templetView.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.VISIBLE);
                        NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                        View v = nativeAdsDesign.NativeAdsDesigns(context);
                        frameLayout.addView(v);

                    }
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

}
