/*
 * Shows a grid of other apps in a shuffled order, with native and banner ad views around it, and a
 * skip button that moves on to StartMenu through AdManager. Ads are initialised only when
 * DeviceChecker allows it, but the ad views are added either way. Back opens an ExitDialog instead
 * of closing the screen.
 */
package com.zennenix.livevideocall.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.zennenix.livevideocall.ExitDialog;
import com.zennenix.livevideocall.ads.AdManager;
import com.zennenix.livevideocall.ads.AdViewHelper;
import com.zennenix.livevideocall.ads.DeviceChecker;
import com.zennenix.livevideocall.adapter.AppItem;
import com.zennenix.livevideocall.adapter.AppItemAdapter;
import com.livevideocall.zennenix.R;

import java.util.ArrayList;
import java.util.Collections;

public class SkipActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static field set to the newest instance in each onCreate, so other classes can reach the
     * current activity.
     */
    public static AppCompatActivity currentActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        currentActivity=this;
        DeviceChecker deviceChecker = new DeviceChecker(this);
        // initAds runs only on an allowed device; the ad view calls below run regardless of this
        // check.
        if (deviceChecker.isAllowed()==true) {
            AdManager.initAds(this,"Fail");
        }
        loadAppItems();

        AdViewHelper.addNativeBannerAd(this, findViewById(R.id.adbanner));
        AdViewHelper.preloadNativeAd(this);
        AdViewHelper.addBannerAd(this, findViewById(R.id.adViewContainer));
        AdViewHelper.preloadNativeAd(this);

    }

    /**
     * Builds fifteen fixed entries, each with a title, package name and icon. It shuffles them so
     * the order changes on each visit and shows them three per row.
     */
    private  void  loadAppItems()
    {
        ArrayList<AppItem> appList=new ArrayList<>();

        appList.add(new AppItem("Bangladeshi Girls 2019","girls.cutegirlspic.love.girlwallpaper.bangladesigirlspic",R.drawable.ead1));
        appList.add(new AppItem("Bhojpuri Bhabhi","girls.bhojpuribhabhipic.love.girlwallpaper.bhojpurigirlspic",R.drawable.ead2));
        appList.add(new AppItem("Desi Bhabhi Photo","girls.bhabhipic.love.girlwallpaper.desibhabhipic",R.drawable.ead3));
        appList.add(new AppItem("Poster Flyer Maker","com.postermaker.flyermaker.poster.designing.banner",R.drawable.ead4));
        appList.add(new AppItem("Photo to Video Maker","com.phototomovieeditor.movie.makerwithmusic.photo",R.drawable.ead5));
        appList.add(new AppItem("Valentine's Stickers","com.valentine.sticker.WAStickerApps.love.lovesticker",R.drawable.ead6));
        appList.add(new AppItem("Slow & Fast Motion Video","com.slowmotion.trimmer.Videoediting.trim.camera.slowmotionvideo",R.drawable.ead7));
        appList.add(new AppItem("Cricket Live Score","com.cricketfast.liveline.ipl.bettingtips.livescore",R.drawable.ead8));
        appList.add(new AppItem("Desi Sexy Girls HD Photo","girls.cutegirlspic.love.girlwallpaper.desigirlspic",R.drawable.ead9));
        appList.add(new AppItem("Cute & sweet Sexy Girl","love.cutegirlspic.girls.cutegirlspic.girlwallpaper",R.drawable.ead10));
        appList.add(new AppItem("Run or Walk & Earn Money","stepbet.runnur.walkingmoney.cashwalkingin.walk.tracker.pedometer",R.drawable.ead11));
        appList.add(new AppItem("Watch Video & Earn Money","com.watchvideo.earnspin.scratchmoney.earnmoney",R.drawable.ead12));
        appList.add(new AppItem("Watch Video & Earn Money","earnsharevideo.giftcard.scratchmoney.spinmoney.earnmoney",R.drawable.ead13));
        appList.add(new AppItem("Live Video Call","videoscreencall.videolive.livevideochat.girlsfriendvideocall.chatwithgirls.strangercall",R.drawable.ead14));
        appList.add(new AppItem("Live Video Call","strangercall.videoscreencall.livevideochat.chatgirls.girlsfriendvideocall.videolive",R.drawable.ead15));

        RecyclerView recyclerView = findViewById(R.id.TrendingAllApps_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Shuffling happens before the adapter is built, so the adapter receives the already
        // randomised list.
        Collections.shuffle(appList);
        AppItemAdapter adapter = new AppItemAdapter(appList, this);
        recyclerView.setAdapter(adapter);

        // The skip button is wired here, after the list and adapter are in place.
        Button button = findViewById(R.id.btn_skip);
        button.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                // Leaves this screen through AdManager.openActivity, passing the same "false" flag
                // as the other ad calls.
                AdManager.openActivity(this, StartMenu.class, "false");
                break;


        }
    }

    @Override
    public void onBackPressed() {
        // Any exception from building or showing the dialog is printed, and the back press then
        // has no further effect.
        try {
            new ExitDialog(this).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
