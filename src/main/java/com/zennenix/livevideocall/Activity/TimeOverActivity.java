/*
 * Shows a break screen that starts ad loading, fills native and banner ads, starts an animation,
 * and tries one interstitial chosen by the parity of AppConfig.adEventCount. Tapping the center
 * image or the continue button returns RESULT_OK with an empty Intent and closes the screen. A
 * child result with request code 100 does the same. Back press goes through
 * AdManager.finishWithAd, which sets no result, so the caller gets the default canceled result.
 */
package com.zennenix.livevideocall.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zennenix.livevideocall.ads.AdCallback;
import com.zennenix.livevideocall.ads.AdManager;
import com.zennenix.livevideocall.ads.AdViewHelper;
import com.zennenix.livevideocall.ads.AppConfig;
import com.zennenix.livevideocall.databinding.TimeOverBinding;
import com.livevideocall.zennenix.R;

public class TimeOverActivity extends AppCompatActivity implements View.OnClickListener {

    TimeOverBinding binding;
    /**
     * countdownTask stops only when this reaches exactly zero, so it must be positive whenever the
     * task is posted.
     */
    int countdown = 0;
    Handler handler = new Handler();
    /**
     * Each run decrements countdown and shows it as two digits, so 5 becomes "Continue in 04". At
     * zero it restores the plain label and attaches the click; otherwise it reposts itself after
     * 1000 ms.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            binding.conituneButton
                    .setText(String
                            .format("Continue in %02d", countdown));
            if (countdown == 0) {
                binding.conituneButton.setText("Continue");
                binding.conituneButton.setOnClickListener(TimeOverActivity.this);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and returns the binding whose view fields the rest of
        // the class uses.
        binding = DataBindingUtil.setContentView(TimeOverActivity.this, R.layout.time_over);

        AdManager.initAds(this, "Fail");
        setupViews();
        AdViewHelper.addNativeAd(this, binding.mainContainer, binding.imgSquare);
        AdViewHelper.addBannerAd(this, binding.adViewContainer);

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

    private void setupViews() {
        getIntent().getExtras();
        binding.centerImage.setOnClickListener(this);
        binding.animationView.start();
        binding.messageText.setText(String.format("Meet New strangers ..."));
        // The two-digit text is replaced at once by the plain label, and the click is attached
        // immediately, so the screen can be left without waiting.
        binding.conituneButton.setText(String.format("%02d", countdown));
        binding.conituneButton.setText("Continue");
        binding.conituneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.centerImage:
            case R.id.conitune_button:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. Any resultCode with that code closes this screen with
        // RESULT_OK.
        if (requestCode == 100) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.finishWithAd(TimeOverActivity.this);
    }
}
