/*
 * First-run gender picker. On create it initialises ads, then checks the "permissionStatus"
 * preferences for a saved gender. If one exists, it opens MainActivity directly and finishes.
 * Otherwise it wires the two buttons, adds native and banner ads, and shows one interstitial
 * chosen by the parity of AppConfig.adEventCount. A click saves a timestamp and the chosen gender,
 * then moves on to MainActivity through AdManager.
 */
package com.zennenix.livevideocall.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zennenix.livevideocall.ads.AdCallback;
import com.zennenix.livevideocall.ads.AdManager;
import com.zennenix.livevideocall.ads.AdViewHelper;
import com.zennenix.livevideocall.ads.AppConfig;
import com.zennenix.livevideocall.databinding.GenderActivityBinding;
import com.zennenix.livevideocall.utils.PrefKeys;
import com.livevideocall.zennenix.R;

import java.util.Calendar;

public class GenderActivity extends AppCompatActivity implements View.OnClickListener{

    GenderActivityBinding binding;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.gender_activity);
        // initAds runs before the saved-gender check, so returning users also trigger it.
        AdManager.initAds(this,"Fail");
        setupScreen();
    }

    private void setupScreen() {
        // This field is set here and used by onClick; listeners are attached only after this line,
        // so onClick never sees it null.
        prefs = getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        // A gender was already chosen, skip straight to the main screen
        if(prefs.contains(PrefKeys.GENDER)){
            // No listeners or ads on the finishing activity.
            openMainActivity();
            return;
        }

        binding.femaletbtn.setOnClickListener(this);
        binding.maleBtn.setOnClickListener(this);
        AdViewHelper.addNativeAd(this,binding.bannerContainer,binding.imgFreeApp);
        AdViewHelper.addBannerAd(this,binding.adViewContainer);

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


    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = prefs.edit();
        // The timestamp is staged before the switch, but apply() runs only in the two matching
        // cases, so a click from any other view discards the edit.
        editor.putString(PrefKeys.TIMESTAMP, String.valueOf(Calendar.getInstance().getTimeInMillis()));
        switch (view.getId()){
            case R.id.femaletbtn:
                // Female is stored as 0 and male as 1; the skip check on launch tests only that
                // the key exists, not its value.
                editor.putInt(PrefKeys.GENDER, 0);
                editor.apply();
                goToMain();
                break;
            case R.id.maleBtn:
                editor.putInt(PrefKeys.GENDER, 1);
                editor.apply();
                goToMain();
                break;
        }
    }



    private void goToMain(){
        // Routes through AdManager with the "true" flag, unlike openMainActivity, which starts
        // MainActivity directly and finishes this screen.
        AdManager.openActivity(this,MainActivity.class,"true");
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
