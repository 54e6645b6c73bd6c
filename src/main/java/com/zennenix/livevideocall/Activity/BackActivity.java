/*
 * Exit-confirmation screen shown when the user backs out of the app. onCreate sets up the Facebook
 * SDK and then wires two buttons: Yes closes the whole task, and No hands off to SkipActivity
 * through AdManager. It also adds native and banner ads, and fills a three-column grid with five
 * app entries in a new random order each time. Last, it shows one interstitial, chosen by the
 * parity of AppConfig.adEventCount. The static field current holds the live instance for the No
 * handler, and onDestroy clears it only while it still points here.
 */
package com.zennenix.livevideocall.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennenix.livevideocall.adapter.AppItem;
import com.zennenix.livevideocall.adapter.AppItemAdapter;
import com.zennenix.livevideocall.ads.AdCallback;
import com.zennenix.livevideocall.ads.AdManager;
import com.zennenix.livevideocall.ads.AdViewHelper;
import com.zennenix.livevideocall.ads.AppConfig;
import com.zennenix.livevideocall.ads.DeviceChecker;
import com.facebook.ads.AdSettings;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.livevideocall.zennenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackActivity extends AppCompatActivity {

    /**
     * Static handle on the most recent instance; the No click reads it instead of this, and
     * onDestroy nulls it only if no newer instance has replaced it.
     */
    public static AppCompatActivity current;
    DeviceChecker deviceChecker;
    FrameLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        // The application id is set before sdkInitialize, and activateApp runs after it, so the
        // SDK starts with the configured id.
        FacebookSdk.setApplicationId(AppConfig.facebookAppId);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AppConfig.testDeviceId);
        try{

            deviceChecker = new DeviceChecker(this);

            // Assigned before any listener is attached, so the No handler never sees this field
            // unset for the current screen.
            current = BackActivity.this;
            try{
                TextView btnYes = findViewById(R.id.btnYes);
                findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The "True" flag is passed straight to AdManager.openActivity; its
                        // meaning lives there.
                        AdManager.openActivity(BackActivity.current, SkipActivity.class, "True");
                    }
                });



                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // finishAffinity exists only from API 16, so older devices fall back
                            // to finishing just this activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                finishAffinity();
                            }else{
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                this.bannerContainer = findViewById(R.id.BannerContainer);
                ImageView freeApp = findViewById(R.id.imgFreeApp);
                AdViewHelper.addNativeAd(this,bannerContainer,freeApp);

                // Any failure here is swallowed inside loadAdContainer, so the app grid below is
                // still built.
                this.loadAdContainer();
                List<AppItem> list = new ArrayList<>();
                list.add(new AppItem("Tv Remote","com.example.tvremote", R.drawable.ead1));
                list.add(new AppItem("Blur Camera","com.example.blurcamera", R.drawable.ead2));
                list.add(new AppItem("Fake Video call - Girlfriend video call live","com.example.fakevideocall", R.drawable.ead3));
                list.add(new AppItem("Live Voice Navigation - Near By Me","com.example.livevoice", R.drawable.ead4));
                list.add(new AppItem("Screen Mirroring With TV : Wireless Mirroring App","com.example.screenmirroring", R.drawable.ead5));

                RecyclerView recyclerView = findViewById(R.id.TrendingAllApps_recycler_view);
                // Three columns with five items gives two rows, the first with 3 entries and the
                // second with 2.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

                // Shuffled before the adapter is built, so each creation shows the five entries in
                // a different order.
                Collections.shuffle(list);
                AppItemAdapter adapter = new AppItemAdapter(list,this);
                recyclerView.setAdapter(adapter);

            }catch(Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even if setup above threw. For example, an adEventCount of 4 picks the
        // Facebook interstitial and 5 picks showStartAppAd. Each path is skipped while its own
        // loading flag is set, and the empty callbacks mean nothing follows the ad.
        if (AppConfig.adEventCount % 2 == 0) {
            if (!AdManager.adLoading){
                AdManager.showFacebookInterstitial(this,"false", new AdCallback() {
                    @Override
                    public void onAdFinished() {
                    }
                });

            }
        }
        else {

            if (!AdManager.startAppAdLoading){
                AdManager.showStartAppAd(this,"false", new AdCallback() {
                    @Override
                    public void onAdFinished() {
                    }
                });
            }
        }

    }

    /**
     * Wraps the banner call so a missing container or an ad error cannot abort onCreate.
     */
    private void loadAdContainer() {
        try {
            RelativeLayout layout = findViewById(R.id.adViewContainer);
            AdViewHelper.addBannerAd(this, layout);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's reference when an older one is destroyed
        // after it.
        if (current == this) {
            current = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as Yes: it leaves the app entirely instead of returning to the
        // previous screen.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }else{
                finish();
            }
        } catch (Exception e) {
        }
    }

}
