/*
 * Holds app-wide ad settings as mutable statics: ids read by the ad classes, and counters that
 * screens and AdManager change at run time. openPlayStore opens this app's store listing through a
 * market URI.
 */
package com.zennenix.livevideocall.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class AppConfig {
    public static String startAppId = "YOUR_STARTAPP_APP_ID";

    public static String interstitialAdId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String nativeBannerAdId = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String nativeAdId = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String facebookAppId = "YOUR_FB_APP_ID";

    /**
     * When set to 1, showFacebookInterstitial uses the full-screen dialog. Closing that dialog
     * resets it to 0.
     */
    public static int interstitialState = 0;
    public static int adAttemptCount = 0;
    public static int adEventCount = 0;

    public static String deviceHash = "YOUR_TEST_DEVICE_HASH";
    public static String testDeviceId = "YOUR_TEST_DEVICE_ID";

    public static File storageFile = null;

    public static void openPlayStore(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
