package com.zennenix.livevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.livevideocall.zennenix.R;
import com.zennenix.livevideocall.Activity.SkipActivity;
import com.zennenix.livevideocall.Activity.StartMenu;
import com.zennenix.livevideocall.Activity.TestActivity;
import com.zennenix.livevideocall.ads.AdManager;
import com.zennenix.livevideocall.ads.AppConfig;
import com.zennenix.livevideocall.ads.FullScreenDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        AdState.reset();
        ShadowLog.clear();
    }

    /**
     * Runs every task due within the given time, in order, and advances the clock by that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Only whole-message matches count; other messages under the same tag are ignored.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void evenCountsShowFacebookAndOddCountsStartApp() {
        Robolectric.setupActivity(StartMenu.class);
        // Lets the first screen's ad loads, which are posted to the main looper, finish before the
        // next screen starts.
        idle(100);
        Robolectric.setupActivity(StartMenu.class);
        assertEquals(1, AppConfig.adEventCount);
        assertEquals("Loading Ads....", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        idle(3100);
        assertFalse(logged("Start", "adDisplayed"));
        Robolectric.setupActivity(StartMenu.class);
        idle(100);
        assertEquals(2, AppConfig.adEventCount);
        assertTrue(logged("Start", "adDisplayed"));
    }

    @Test
    public void loadedFacebookInterstitialFollowsTheLoadingDialogThenCallsBack() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        AdManager.initAds(activity, "Fail");
        idle(100);
        AtomicInteger finished = new AtomicInteger();
        AdManager.showFacebookInterstitial(activity, "false", finished::incrementAndGet);
        Dialog loading = ShadowDialog.getLatestDialog();
        idle(2900);
        assertTrue(loading.isShowing());
        assertEquals(0, finished.get());
        idle(200);
        assertFalse(loading.isShowing());
        assertEquals(1, finished.get());
    }

    @Test
    public void facebookShowWithNoLoadedAdFallsBackToStartAppOrCallsBackAtOnce() throws Exception {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        // The fallback ad is cleared and initAds' Facebook load is still queued, not idled, so
        // this show has nothing to display and calls back synchronously.
        Field fallback = AdManager.class.getDeclaredField("startAppFallbackAd");
        fallback.setAccessible(true);
        fallback.set(null, null);
        AdManager.initAds(activity, "Fail");
        AtomicInteger finished = new AtomicInteger();
        AdManager.showFacebookInterstitial(activity, "false", finished::incrementAndGet);
        assertEquals(1, finished.get());

        // The fallback is loaded by reflection and then idled; the second show again has no
        // Facebook ad, so it uses the fallback. It turns facebookAdEnabled off and logs "adHidden"
        // under "Start" before the second callback.
        Method loadFallback = AdManager.class.getDeclaredMethod("loadStartAppFallback");
        loadFallback.setAccessible(true);
        loadFallback.invoke(null);
        idle(100);
        AdManager.initAds(activity, "Fail");
        AdManager.showFacebookInterstitial(activity, "false", finished::incrementAndGet);
        assertFalse(AdManager.facebookAdEnabled);
        idle(100);
        assertTrue(logged("Start", "adHidden"));
        assertEquals(2, finished.get());
    }

    @Test
    public void finishWithAdShowsTheExitAdAndFinishes() {
        StartMenu menu = Robolectric.setupActivity(StartMenu.class);
        idle(100);
        // Back shows the exit ad, seen as "adHidden" under "BStart", and the activity is finishing
        // once that ad has closed.
        menu.onBackPressed();
        idle(100);
        assertTrue(logged("BStart", "adHidden"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void loadedFullScreenDialogTakesTheNextFacebookShow() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        AtomicInteger loaded = new AtomicInteger();
        // Building the dialog starts its load; idling 100 ms delivers onLoaded and moves
        // interstitialState from 0 to 1.
        FullScreenDialog preload = new FullScreenDialog(activity, R.style.interstitial_full_screen_theme);
        preload.setLoadListener(new FullScreenDialog.DialogLoadListener() {
            @Override
            public void onLoaded() {
                loaded.incrementAndGet();
            }

            @Override
            public void onLoadError() {
            }
        });
        idle(100);
        assertEquals(1, loaded.get());
        assertEquals(1, AppConfig.interstitialState);

        AdManager.initAds(activity, "Fail");
        AtomicInteger finished = new AtomicInteger();
        // With interstitialState at 1, the Facebook show opens this preloaded FullScreenDialog
        // instead of a loading dialog.
        AdManager.showFacebookInterstitial(activity, "false", finished::incrementAndGet);
        FullScreenDialog shown = (FullScreenDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        idle(100);
        // The content root's first child holds exactly one ad view after 100 ms, and its second
        // child closes the dialog. Closing resets interstitialState to 0 and calls back once.
        ViewGroup root = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, ((ViewGroup) root.getChildAt(0)).getChildCount());
        root.getChildAt(1).performClick();
        assertFalse(shown.isShowing());
        assertEquals(0, AppConfig.interstitialState);
        assertEquals(1, finished.get());
    }

    @Test
    public void adsAreSetUpOnlyOffTheConfiguredDevice() {
        // ANDROID_ID is fixed so that the outcome depends only on which deviceHash is set: with
        // the replacement value SkipActivity leaves facebookAdEnabled off, and with the configured
        // one it turns it on.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "abc");
        String configured = AppConfig.deviceHash;
        AppConfig.deviceHash = "900150983cd24fb0d6963f7d28e17f72";
        try {
            Robolectric.setupActivity(SkipActivity.class);
            assertFalse(AdManager.facebookAdEnabled);
        } finally {
            AppConfig.deviceHash = configured;
        }
        Robolectric.setupActivity(SkipActivity.class);
        assertTrue(AdManager.facebookAdEnabled);
    }

    @Test
    public void testActivityShowsTheInterstitialAnEarlierScreenLoaded() {
        // SkipActivity loads the interstitial; TestActivity, started 100 ms later, shows it behind
        // the "Loading Ads...." dialog and counts one ad event.
        Robolectric.setupActivity(SkipActivity.class);
        idle(100);
        Robolectric.setupActivity(TestActivity.class);
        assertEquals("Loading Ads....", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertEquals(1, AppConfig.adEventCount);
    }
}
