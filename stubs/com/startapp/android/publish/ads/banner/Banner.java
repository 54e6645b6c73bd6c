/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt). Every load fills and is reported on
 * the main looper; a show reports displayed and then hidden, as if the ad were closed at once.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain view showing the word "Ad"; it reports its ad received once a listener is set.
 */
public class Banner extends TextView {

    public Banner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setBannerListener(final BannerListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveAd(Banner.this);
            }
        });
    }
}
