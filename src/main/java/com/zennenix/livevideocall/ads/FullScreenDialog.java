/*
 * Builds a FrameLayout holding an ad container with a Close button over it, then starts the native
 * ad load from inside the constructor. The two listeners are read only when something happens,
 * either the ad's answer or a tap on Close, so they can be set after construction. Close does not
 * dismiss the dialog itself; it only tells the dismiss listener, and the dismissing is left to it.
 */
package com.zennenix.livevideocall.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * A Facebook native ad shown as a full-screen interstitial. Building the dialog starts the load;
 * a loaded ad sets AppConfig.interstitialState to 1, which makes AdManager show this kind of
 * dialog in place of a missing Facebook interstitial.
 */
public class FullScreenDialog extends Dialog {

    /**
     * onLoaded comes only after the rendered ad is already in the container; onLoadError is passed
     * whatever error the ad reports.
     */
    public interface DialogLoadListener {
        void onLoaded();

        void onLoadError();
    }

    /**
     * Called when Close is tapped; nothing else calls it.
     */
    public interface DialogDismissListener {
        void onDismissed();
    }

    /**
     * Either listener may be null, and each call site checks for that first.
     */
    private DialogLoadListener loadListener;
    private DialogDismissListener dismissListener;
    /**
     * Holds the rendered ad and is emptied before each add, so it never holds more than one ad
     * view.
     */
    private final FrameLayout adContainer;

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
        FrameLayout root = new FrameLayout(getContext());
        adContainer = new FrameLayout(getContext());
        root.addView(adContainer);
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }
        });
        // Added after the ad container, so Close is drawn above the ad, in the top end corner.
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        // The load starts here, so the listeners are called only if they have been set by the time
        // the ad answers.
        loadNativeAd();
    }

    private void loadNativeAd() {
        final NativeAd nativeAd = new NativeAd(getContext(), AppConfig.nativeAdId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (loadListener != null) {
                    loadListener.onLoadError();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Sets the shared flag that AdManager reads before the view is added and the load
                // listener is told.
                AppConfig.interstitialState = 1;
                adContainer.removeAllViews();
                // Renders the ad with the SDK's fixed-height 300 template.
                adContainer.addView(NativeAdView.render(getContext(), nativeAd, NativeAdView.Type.HEIGHT_300));
                if (loadListener != null) {
                    loadListener.onLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * With true the window fills the screen both ways; with false the layout is left as it is.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setLoadListener(DialogLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setDismissListener(DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
