/*
 * Repeats the SDK setup of SplashActivity, then loads one StartApp ad and shows it as soon as it
 * arrives. A load failure, a hidden ad or an ad that is not displayed each call openSkipActivity.
 * That method opens SkipActivity after 800 ms and finishes this screen. Without one of those
 * callbacks the screen stays where it is.
 */
package com.zennenix.livevideocall.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.zennenix.livevideocall.ads.AdManager;
import com.zennenix.livevideocall.ads.AppConfig;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.livevideocall.zennenix.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import ir.alirezabdn.wp7progress.WP7ProgressBar;

public class SplashActivity1 extends AppCompatActivity {

    private StartAppAd startAppAd;
    AppCompatActivity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.initStartApp(this, AppConfig.startAppId);
        setContentView(R.layout.activity_splash);
        WP7ProgressBar bar = findViewById(R.id.progressBar);
        bar.showProgressBar();
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AppConfig.testDeviceId);
        AdManager.initAds(this, "Fail");
        activity = this;
        // Exceptions thrown while starting the ad load are printed so onCreate still completes;
        // navigation then rests on the listener callbacks alone.
        try
      {
           loadStartAppAd();
         }
        catch (Exception e)
        {
            e.printStackTrace();
        }
}
    /**
     * Waits 800 ms on a new main-thread Handler, then starts SkipActivity and finishes this
     * screen.
     */
    public void openSkipActivity()
    {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                Intent intent = new Intent(SplashActivity1.this, SkipActivity.class);
                startActivity(intent);
                finish();
                }
                }, 800);

    }

    /**
     * Keeps the StartAppAd in a field so showStartAppAd can display the same instance once
     * onReceiveAd fires.
     */
    private void loadStartAppAd() {
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                showStartAppAd();
                Log.e("BStart", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("BStart", "onFailedToReceiveAd");

                openSkipActivity();
            }
        });
    }

    /**
     * adHidden and adNotDisplayed both continue to SkipActivity, while adDisplayed and adClicked
     * only log.
     */
    private void showStartAppAd() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                Log.e("BStart", "adHidden");

                openSkipActivity();
            }
            @Override
            public void adDisplayed(Ad ad) {
                Log.e("BStart", "adDisplayed");
            }
            @Override
            public void adClicked(Ad ad) {
                Log.e("BStart", "adClicked");
            }
            @Override
            public void adNotDisplayed(Ad ad) {
                Log.e("BStart", "adNotDisplayed");

                openSkipActivity();
            }
        });
    }

}
