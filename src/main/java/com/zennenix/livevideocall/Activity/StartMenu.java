/*
 * Serves as the launch menu. On creation it stores itself in static fields, starts ad loading
 * through AdManager, fills a native ad and a banner into its layout, and wires three buttons.
 * Start picks the next screen by whether a permission key is stored, rate opens the store listing,
 * and the third button opens a share chooser. Each creation also tries one interstitial, choosing
 * the network by the parity of AppConfig.adEventCount. Back press goes through
 * AdManager.finishWithAd.
 */
package com.zennenix.livevideocall.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennenix.livevideocall.ads.AdCallback;
import com.zennenix.livevideocall.ads.AdManager;
import com.zennenix.livevideocall.ads.AdViewHelper;
import com.zennenix.livevideocall.ads.AppConfig;
import com.zennenix.livevideocall.ads.DeviceChecker;
import com.zennenix.livevideocall.utils.PermissionUtils;
import com.livevideocall.zennenix.R;

public class StartMenu extends AppCompatActivity {

    public static DeviceChecker deviceChecker;
    /**
     * Holds the most recently created menu. The click listeners and ad helpers below use it as
     * their Activity.
     */
    public static Activity currentActivity;
    FrameLayout mainContainer;
    ImageView squareImage;
    RelativeLayout adContainer;

    @Override
    public void onBackPressed() {
        try {
            // finishWithAd ends the activity in every branch. The try only logs exceptions thrown
            // from the ad code.
            AdManager.finishWithAd(StartMenu.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startmenuactivity);

        currentActivity = this;
        deviceChecker = new DeviceChecker(this);
        // Must run before the show calls at the end of onCreate, since those do nothing unless
        // initAds has set the matching enabled flag. "Fail" is stored only for slots that start
        // loading now, and the show calls later overwrite it with "false".
        AdManager.initAds(this, "Fail");

        adContainer = findViewById(R.id.adViewContainer);
        mainContainer = findViewById(R.id.MainContainer);
        squareImage = findViewById(R.id.img_square);
        AdViewHelper.addNativeAd(currentActivity, mainContainer, squareImage);

        AdViewHelper.addBannerAd(currentActivity , adContainer);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the presence of the key is checked, not its value: a stored key leads to
                // MainActivity, otherwise GenderActivity. Passing "false" keeps this menu on the
                // back stack.
                SharedPreferences preferences = getSharedPreferences("permissionStatus", MODE_PRIVATE);
                if (preferences.contains(PermissionUtils.permissionKey)) {
                    AdManager.openActivity(currentActivity, MainActivity.class, "false");
                } else {
                    AdManager.openActivity(currentActivity, GenderActivity.class, "false");
                }
            }
        });

        findViewById(R.id.rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.openPlayStore(StartMenu.this);
            }
        });

        findViewById(R.id.moreapps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        // An even count (0, 2, ...) tries Facebook and an odd count tries StartApp. Each show call
        // that finds its slot enabled increments the count, so the next creation tries the other
        // network.
        if (AppConfig.adEventCount % 2 == 0) {
            if (!AdManager.adLoading) {
                AdManager.showFacebookInterstitial(this, "false", new AdCallback() {
                    @Override
                    public void onAdFinished() {

                    }
                });
            }
        } else {
            if (!AdManager.startAppAdLoading) {
                AdManager.showStartAppAd(this, "false", new AdCallback() {
                    @Override
                    public void onAdFinished() {

                    }
                });
            }
        }
    }

    private void shareApp() {
        String shareBody = "https://play.google.com/store/apps/developer?id=" + getPackageName();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
