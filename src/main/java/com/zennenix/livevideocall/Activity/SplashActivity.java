/*
 * Shows a progress animation while it starts the StartApp and Facebook SDKs and the app's ads.
 * After a fixed 4000 ms it opens SplashActivity1 and finishes.
 */
package com.zennenix.livevideocall.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.zennenix.livevideocall.ads.AdManager;
import com.zennenix.livevideocall.ads.AppConfig;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.livevideocall.zennenix.R;

import ir.alirezabdn.wp7progress.WP7ProgressBar;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AdManager.initStartApp(this, AppConfig.startAppId);
        WP7ProgressBar bar = findViewById(R.id.progressBar);
        bar.showProgressBar();
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers AppConfig.testDeviceId as a test device in the Facebook ad settings.
        AdSettings.addTestDevice(AppConfig.testDeviceId);
        AdManager.initAds(this,"Fail");
        openNextScreen();
    }


    /**
     * Posts the switch on a new main-thread Handler that is never cancelled, so the isFinishing
     * check inside is what stops it after back.
     */
    public void openNextScreen()
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back during the wait has already closed the splash: open nothing.
                if (isFinishing()) {
                    return;
                }
                Intent i = new Intent(SplashActivity.this, SplashActivity1.class);
                startActivity(i);
                finish();
            }
        }, 4000);
    }
}
