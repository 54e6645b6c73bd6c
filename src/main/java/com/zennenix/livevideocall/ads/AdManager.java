/*
 * Coordinates every full-screen ad through static state. initAds records a context and starts
 * loading a Facebook interstitial, a StartApp interstitial and a StartApp exit ad, each only when
 * its enabled flag is clear. Each show method consumes its slot by clearing that flag, then either
 * shows the loaded ad or calls the callback at once. Dismiss listeners call initAds again to
 * reload, then run the stored callback, unless the stored state is "Fail". The callback, state and
 * context are single shared fields, so each new show request replaces the previous one's.
 */
package com.zennenix.livevideocall.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.livevideocall.zennenix.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AdManager {
    /**
     * True from initAds until showStartAppAd consumes the slot. While it is true, initAds starts
     * no new StartApp load.
     */
    public static boolean startAppAdEnabled = false;
    public static boolean startAppAdLoading = false;
    public static boolean facebookAdEnabled = false;
    /**
     * Cleared when the Facebook interstitial loads, or by the fallback and full-screen dialog load
     * listeners. Screens skip the Facebook attempt while it is true.
     */
    public static boolean adLoading = false;
    /**
     * Shared with the delayed task in showFacebookInterstitial, which dismisses whichever dialog
     * showLoadingDialog created last.
     */
    static ProgressDialog loadingDialog;
    /**
     * Overwritten by initAds and by every show method. Ads and dialogs built later use whatever
     * context was stored last.
     */
    private static Context appContext;
    /**
     * Every dismiss handler compares this with "Fail". Any other value, such as "false", triggers
     * a reload and runs resultCallback.
     */
    private static String resultState = "";
    /**
     * Holds one pending callback at a time; each show call replaces it.
     */
    private static AdCallback resultCallback;
    private static InterstitialAd facebookInterstitial;
    private static StartAppAd startAppInterstitial;
    private static StartAppAd startAppFallbackAd;
    private static StartAppAd startAppExitAd;
    private static boolean exitAdEnabled = false;
    private static boolean exitAdLoading = false;

    /**
     * Initializes the StartApp SDK with the given id and disables its splash ad.
     */
    public static void initStartApp(Context initContext, String appId) {
        StartAppSDK.init(initContext, appId, true);
        StartAppAd.disableSplash();
    }

    public static void initAds(Context ctx, String state) {
        appContext = ctx;

        //Ad initializations
        FacebookSdk.setApplicationId(AppConfig.facebookAppId);
        // The SDK setup lines run on every call, including the reloads from dismiss handlers. Only
        // the three loads below are guarded by their flags.
        FacebookSdk.sdkInitialize(ctx);
        AppEventsLogger.activateApp(ctx);
        AdSettings.addTestDevice(AppConfig.testDeviceId);

        // Load the Facebook interstitial unless one is already pending
        if (!facebookAdEnabled) {
            // Each guarded block writes state, so the last block that runs decides resultState. If
            // none runs, the previous state stays.
            resultState = state;
            facebookAdEnabled = true;
            adLoading = true;
            loadFacebookInterstitial();
        }
        // Load the exit ad unless one is already pending
        if (!exitAdEnabled) {
            resultState = state;
            exitAdEnabled = true;
            // Set while the load is pending. Both load outcomes clear it.
            exitAdLoading = true;
            loadExitAd();
        }
        // Load the StartApp interstitial unless one is already waiting to be shown
        if (!startAppAdEnabled) {
            resultState = state;
            startAppAdEnabled = true;
            // Set while the load is pending. Both load outcomes clear it.
            startAppAdLoading = true;
            loadStartAppInterstitial();
        }
    }

    private static void loadStartAppInterstitial() {
        // Replaces the previous StartApp interstitial. The listener only clears the loading flag;
        // readiness is checked later through isReady.
        startAppInterstitial = new StartAppAd(appContext);
        startAppInterstitial.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startAppAdLoading = false;
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onFailedToReceiveAd");
                startAppAdLoading = false;
            }
        });
    }

    private static void loadFacebookInterstitial() {
        // Creates a fresh InterstitialAd with the configured placement id for every load.
        facebookInterstitial = new InterstitialAd(appContext, AppConfig.interstitialAdId);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reached after a shown ad closes. With any state but "Fail" it first reloads
                // every consumed slot, so the next screen finds ads loading, then resumes the
                // caller.
                if (!resultState.equals("Fail")) {
                    initAds(appContext, resultState);
                    resultCallback.onAdFinished();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load leaves adLoading set and hands off to showFacebookNativeDialog,
                // whose error path loads the StartApp fallback.
                Log.e("FB", "Add Error");
                showFacebookNativeDialog();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
                // In this listener only a successful load clears adLoading.
                // showFacebookInterstitial checks isAdLoaded, not this flag.
                adLoading = false;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();
    }


    private static void showStartAppInterstitial() {
        // Uses the object created by loadStartAppInterstitial. Both the hidden and the
        // not-displayed outcomes resume the caller, so a failed show still continues the flow.
        startAppInterstitial.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adHidden");
                if (!resultState.equals("Fail")) {
                    initAds(appContext, resultState);
                    resultCallback.onAdFinished();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adClicked");
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adNotDisplayed");
                if (!resultState.equals("Fail")) {
                    initAds(appContext, resultState);
                    resultCallback.onAdFinished();
                }
            }
        });
    }


    private static void loadStartAppFallback() {
        // Clears adLoading rather than startAppAdLoading, because showFacebookInterstitial uses
        // this ad in place of the Facebook slot.
        startAppFallbackAd = new StartAppAd(appContext);
        startAppFallbackAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                adLoading = false;
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onFailedToReceiveAd");
                adLoading = false;
            }
        });
    }

    private static void showStartAppFallback() {
        // Follows the same resume rules as showStartAppInterstitial, applied to the fallback
        // object.
        startAppFallbackAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adHidden");
                if (!resultState.equals("Fail")) {
                    initAds(appContext, resultState);
                    resultCallback.onAdFinished();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adClicked");
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adNotDisplayed");
                if (!resultState.equals("Fail")) {
                    initAds(appContext, resultState);
                    resultCallback.onAdFinished();
                }
            }
        });
    }


    /**
     * Shows nothing unless startAppAdEnabled is set. An ad that is not ready still clears the flag
     * and calls back right away, so callers always continue.
     */
    public static void showStartAppAd(Context context, String state, AdCallback callback) {
        appContext = context;
        if (startAppAdEnabled) {
            try {
                resultCallback = callback;
                if (startAppInterstitial.isReady()) {
                    startAppAdEnabled = false;
                    resultState = state;
                    showStartAppInterstitial();
                } else {
                    startAppAdEnabled = false;
                    resultState = state;
                    resultCallback.onAdFinished();
                }
                // Counted whether or not an ad was shown, which flips the parity screens use to
                // pick the next network.
                AppConfig.adEventCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries four outcomes in order. First, a loaded Facebook ad, shown after a three-second
     * loading dialog. Next, the full-screen dialog when AppConfig.interstitialState is 1. Then a
     * ready StartApp fallback. Last, an immediate callback. Each outcome consumes the slot and
     * counts an ad event. Does nothing while facebookAdEnabled is false.
     */
    public static void showFacebookInterstitial(Context context, String state, AdCallback callback) {
        appContext = context;
        if (facebookAdEnabled) {
            try {
                resultCallback = callback;
                if (facebookInterstitial.isAdLoaded()) {
                    showLoadingDialog(appContext);
                    // The Handler posts on the calling thread's looper. The slot is cleared only
                    // after show returns, so if show throws, the slot stays enabled.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                resultState = state;
                                facebookInterstitial.show();
                                facebookAdEnabled = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 3000);
                } else if (AppConfig.interstitialState == 1) {
                    facebookAdEnabled = false;
                    resultState = state;
                    showFullScreenDialog();
                } else if (startAppFallbackAd != null && startAppFallbackAd.isReady()) {
                    facebookAdEnabled = false;
                    resultState = state;
                    showStartAppFallback();
                } else {
                    facebookAdEnabled = false;
                    resultState = state;
                    resultCallback.onAdFinished();
                }
                AppConfig.adEventCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private static void showLoadingDialog(Context ctx) {
        // Neither touch nor back can cancel it, so only the delayed task in
        // showFacebookInterstitial closes it.
        loadingDialog = new ProgressDialog(ctx);
        loadingDialog.setMessage("Loading Ads....");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }


    public static void openActivity(Activity activity, Class targetClass, String finish) {
        Intent intent = new Intent(activity, targetClass);
        activity.startActivity(intent);
        // Only the exact string "true" also finishes the caller. "false" or any other value keeps
        // it on the back stack.
        if (finish.equals("true")) {
            activity.finish();
        }
    }

    /**
     * The exit ad is attempted only after its load has settled, meaning exitAdLoading has been
     * cleared by either listener.
     */
    public static void finishWithAd(final Activity activity) {
        if (!exitAdLoading) {
            showExitAd(activity, "false", new AdCallback() {
                @Override
                public void onAdFinished() {
                    activity.finish();
                }
            });
        } else {
            activity.finish();
        }
        // Runs after either branch, so the activity is finished at once in every case, including
        // while the exit ad is showing.
        activity.finish();
    }

    private static void showFacebookNativeDialog() {
        // Builds a FullScreenDialog with load callbacks. A load clears adLoading, and an error
        // loads the StartApp fallback that showFacebookInterstitial can later show.
        try {
            final FullScreenDialog dialog = new FullScreenDialog(appContext, R.style.interstitial_full_screen_theme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setFullScreen(true);
            dialog.setLoadListener(new FullScreenDialog.DialogLoadListener() {
                @Override
                public void onLoaded() {
                    Log.e("FB", "Native Loaded");
                    adLoading = false;
                }

                @Override
                public void onLoadError() {
                    Log.e("FB", "Native Error");
                    loadStartAppFallback();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showFullScreenDialog() {
        // Used when AppConfig.interstitialState is 1. Closing through the dismiss listener or by
        // releasing back resets interstitialState to 0, so later requests fall through to the
        // other branches, then resumes the caller unless the state is "Fail".
        try {
            final FullScreenDialog dialog = new FullScreenDialog(appContext, R.style.interstitial_full_screen_theme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setFullScreen(true);
            dialog.setLoadListener(new FullScreenDialog.DialogLoadListener() {
                @Override
                public void onLoaded() {
                    adLoading = false;
                }

                @Override
                public void onLoadError() {
                    adLoading = false;
                }
            });
            dialog.setDismissListener(new FullScreenDialog.DialogDismissListener() {
                @Override
                public void onDismissed() {
                    dialog.dismiss();
                    AppConfig.interstitialState = 0;

                    if (!resultState.equals("Fail")) {
                        initAds(appContext, resultState);
                        resultCallback.onAdFinished();
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Acts only on the key-up of back. Returning false leaves the event to the
                    // dialog's default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.dismiss();
                        AppConfig.interstitialState = 0;

                        if (!resultState.equals("Fail")) {
                            initAds(appContext, resultState);
                            resultCallback.onAdFinished();
                        }
                    }
                    return false;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the pattern of showStartAppAd, but for the exit slot and without counting an ad
     * event. Once exitAdEnabled is cleared it does nothing, and the callback never runs.
     */
    private static void showExitAd(Context context, String state, AdCallback callback) {
        appContext = context;
        if (exitAdEnabled) {
            try {
                resultCallback = callback;
                if (startAppExitAd.isReady()) {
                    resultState = state;
                    exitAdEnabled = false;
                    showExitAdNow();
                } else {
                    resultState = state;
                    exitAdEnabled = false;
                    resultCallback.onAdFinished();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private static void loadExitAd() {
        // Both listener outcomes clear exitAdLoading, which is what lets finishWithAd attempt the
        // exit ad.
        startAppExitAd = new StartAppAd(appContext);
        startAppExitAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                exitAdLoading = false;
                Log.e("BStart", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("BStart", "onFailedToReceiveAd");
                exitAdLoading = false;
            }
        });
    }

    private static void showExitAdNow() {
        // Closing or failing to display resumes the caller after a reload, as the other StartApp
        // show helpers do.
        startAppExitAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("BStart", "adHidden");
                if (!resultState.equals("Fail")) {
                    initAds(appContext, resultState);
                    resultCallback.onAdFinished();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("BStart", "adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("BStart", "adClicked");
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("BStart", "adNotDisplayed");
                if (!resultState.equals("Fail")) {
                    initAds(appContext, resultState);
                    resultCallback.onAdFinished();
                }
            }
        });
    }

}
