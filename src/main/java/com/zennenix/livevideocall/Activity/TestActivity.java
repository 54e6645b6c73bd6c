/*
 * Displays the test layout and requests the Facebook interstitial once, with an empty callback.
 * Nothing here calls initAds, so an ad appears only if an earlier screen left the Facebook slot
 * enabled.
 */
package com.zennenix.livevideocall.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zennenix.livevideocall.ads.AdCallback;
import com.zennenix.livevideocall.ads.AdManager;
import com.livevideocall.zennenix.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_activity);

        AdManager.showFacebookInterstitial(TestActivity.this, "false", new AdCallback() {
            @Override
            public void onAdFinished() {

            }
        });
    }
}
