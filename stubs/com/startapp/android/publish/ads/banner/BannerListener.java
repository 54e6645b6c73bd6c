/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt). Every load fills and is reported on
 * the main looper; a show reports displayed and then hidden, as if the ad were closed at once.
 */
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
