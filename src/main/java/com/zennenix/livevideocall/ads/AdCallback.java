package com.zennenix.livevideocall.ads;

/**
 * Told by AdManager when the ad step a screen asked for is over, whether an ad was shown or not.
 */
public interface AdCallback {
    void onAdFinished();
}
