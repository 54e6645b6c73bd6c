/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt). Every load fills and is
 * reported on the main looper; rendered ads are plain views showing the word "Ad".
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(NativeAdBase.this);
            }
        });
    }

    public void destroy() {
    }
}
