/*
 * Places banner and native ads into containers supplied by the caller. addBannerAd attaches a
 * StartApp banner at once. addNativeBannerAd and addNativeAd request a Facebook ad and replace the
 * container's children only when it loads, so any placeholder stays visible if the load fails.
 * preloadNativeAd and showPreloadedNativeAd split this into two steps that share nativeAd and
 * nativeAdState: the first starts a load, and the second renders the ad only if that load has
 * already finished.
 */
package com.zennenix.livevideocall.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;

public class AdViewHelper {

    /**
     * Holds the ad from the latest preloadNativeAd call. A new preload destroys the previous one
     * first.
     */
    public static NativeAd nativeAd;
    /**
     * -1 before any preload, 0 while a preload is pending or has failed, 1 once it has loaded.
     * Only 1 lets showPreloadedNativeAd render.
     */
    private static int nativeAdState = -1;

    public static void addBannerAd(Context context, final ViewGroup container) {
        try {
            // The banner goes into the layout before it loads. The listener only logs, so a failed
            // banner stays in place.
            Banner banner = new Banner(context);

            banner.setBannerListener(new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    Log.e("StartApp Banner : ", "Loaded !");
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    Log.e("StartApp : ", "Failed !");
                }

                @Override
                public void onClick(View view) {

                }
            });
            // Appends rather than replaces, so two calls on one container add two banners.
            container.addView(banner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void addNativeBannerAd(final Context context, final ViewGroup container) {
        try {
            final NativeBannerAd bannerRequest = new NativeBannerAd(context, AppConfig.nativeBannerAdId);
            bannerRequest.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError error) {

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    try {
                        // Rendering happens before the container is cleared, so a render exception
                        // leaves the old content in place.
                        View adView = NativeBannerAdView.render(context, bannerRequest, NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad", "Loaded");
                        container.removeAllViews();
                        container.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
            bannerRequest.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public static void addNativeAd(final Context context, final ViewGroup container, final ImageView placeholder) {
        try {
            final NativeAd request = new NativeAd(context, AppConfig.nativeAdId);
            request.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError error) {

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    try {
                        View adView = NativeAdView.render(context, request, NativeAdView.Type.HEIGHT_300);
                        Log.e("Native Ad", "Loaded");
                        // The placeholder is hidden only on success. onError does nothing, so it
                        // stays visible when no ad arrives.
                        placeholder.setVisibility(View.GONE);
                        container.removeAllViews();
                        container.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
            request.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void preloadNativeAd(final Context context) {
        try {
            // Marks the load pending first, so a show call made before the load finishes treats
            // the ad as not ready.
            nativeAdState = 0;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = new NativeAd(context, AppConfig.nativeAdId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError error) {

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    nativeAdState = 1;
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public static void showPreloadedNativeAd(final Context context, final ViewGroup container, final ImageView placeholder) {
        try {
            // Without any earlier preload, nativeAd is null. The destroy call in the else branch
            // then throws into the outer catch, after the visibility changes have already been
            // applied.
            if (nativeAdState == 1) {
                container.setVisibility(View.VISIBLE);
                placeholder.setVisibility(View.GONE);
                try {
                    View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    container.removeAllViews();
                    container.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                container.setVisibility(View.GONE);
                placeholder.setVisibility(View.VISIBLE);
                nativeAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
