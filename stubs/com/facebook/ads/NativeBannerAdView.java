/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt). Every load fills and is
 * reported on the main looper; rendered ads are plain views showing the word "Ad".
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120(120);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return NativeAdView.adLabel(context, type.heightDp);
    }
}
