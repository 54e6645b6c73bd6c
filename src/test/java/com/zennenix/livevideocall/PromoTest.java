/*
 * Covers the promotion screens: the app grids on SkipActivity and BackActivity, SkipActivity's
 * exit dialog, and StartMenu's buttons. After setup, each test idles the main looper four seconds,
 * so the screen's posted and delayed work has run before its views are read. tapFirstApp is shared
 * by both grid tests, which compare the title and link it gives back with the values they expect.
 */
package com.zennenix.livevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.livevideocall.zennenix.R;
import com.zennenix.livevideocall.Activity.BackActivity;
import com.zennenix.livevideocall.Activity.GenderActivity;
import com.zennenix.livevideocall.Activity.MainActivity;
import com.zennenix.livevideocall.Activity.SkipActivity;
import com.zennenix.livevideocall.Activity.StartMenu;
import com.zennenix.livevideocall.utils.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    @Before
    public void setUp() throws Exception {
        // Starts from no loaded or shown ads, since the exit dialog's content depends on what is
        // preloaded.
        AdState.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private static String startedClass(Activity activity) {
        // getNextStartedActivity also removes the intent it returns, so successive calls see
        // successive starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Checks the grid and taps its first cell; returns that cell's title and the store page it opened. */
    private static String[] tapFirstApp(Activity activity, int count) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.TrendingAllApps_recycler_view);
        assertEquals(count, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The first laid-out child, which is adapter position 0 as long as the grid is unscrolled.
        View cell = grid.getChildAt(0);
        cell.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        return new String[] {((TextView) cell.findViewById(R.id.appTitle)).getText().toString(),
                store.getDataString()};
    }

    @Test
    public void skipListsFifteenAppsAndSkipOpensTheStartMenu() {
        SkipActivity skip = Robolectric.setupActivity(SkipActivity.class);
        idle();
        // 15 apps are listed, and the link must be a market URI whose id is made of word
        // characters and dots.
        assertTrue(tapFirstApp(skip, 15)[1].matches("market://details\\?id=[\\w.]+"));
        skip.findViewById(R.id.btn_skip).performClick();
        assertEquals(StartMenu.class.getName(), startedClass(skip));
        // Skip opens StartMenu without finishing, so SkipActivity stays on the back stack.
        assertFalse(skip.isFinishing());
    }

    @Test
    public void backOnSkipShowsTheExitDialogWithThePreloadedAd() {
        SkipActivity skip = Robolectric.setupActivity(SkipActivity.class);
        idle();
        skip.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The square image is hidden, and the container holds exactly one child, the preloaded ad
        // view.
        assertEquals(View.GONE, dialog.findViewById(R.id.img_square).getVisibility());
        assertEquals(1, dialog.mainContainer.getChildCount());
        // The negative button opens the app's own store page and dismisses the dialog; a second
        // back followed by the positive button goes to BackActivity and finishes.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertEquals("market://details?id=com.livevideocall.zennenix",
                shadowOf(skip).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        skip.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(BackActivity.class.getName(), startedClass(skip));
        assertTrue(skip.isFinishing());
    }

    @Test
    public void backScreenListsFiveAppsAndClosesTheAppOrReturns() {
        BackActivity back = Robolectric.setupActivity(BackActivity.class);
        idle();
        String[] tapped = tapFirstApp(back, 5);
        // The first cell may be any of these five apps, so the expected package is looked up by
        // its title; an unknown title leaves tappedPackage null, and the link check then fails.
        String[][] apps = {{"Tv Remote", "tvremote"}, {"Blur Camera", "blurcamera"},
                {"Fake Video call - Girlfriend video call live", "fakevideocall"},
                {"Live Voice Navigation - Near By Me", "livevoice"},
                {"Screen Mirroring With TV : Wireless Mirroring App", "screenmirroring"}};
        String tappedPackage = null;
        for (String[] app : apps) {
            if (app[0].equals(tapped[0])) {
                tappedPackage = app[1];
            }
        }
        assertEquals("market://details?id=com.example." + tappedPackage, tapped[1]);
        // btnNo returns to SkipActivity, while btnYes only finishes.
        back.findViewById(R.id.btnNo).performClick();
        assertEquals(SkipActivity.class.getName(), startedClass(back));
        back.findViewById(R.id.btnYes).performClick();
        assertTrue(back.isFinishing());

        // A fresh BackActivity also finishes on back without any button press.
        BackActivity other = Robolectric.setupActivity(BackActivity.class);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void startMenuLeadsToGenderOrMainAndToTheStore() {
        StartMenu menu = Robolectric.setupActivity(StartMenu.class);
        // With no permission flag stored, Start leads to GenderActivity; once permissionKey is
        // true, it leads to MainActivity.
        menu.getSharedPreferences("permissionStatus", 0).edit().clear().commit();
        menu.findViewById(R.id.start).performClick();
        assertEquals(GenderActivity.class.getName(), startedClass(menu));
        menu.getSharedPreferences("permissionStatus", 0).edit().putBoolean(PermissionUtils.permissionKey, true).commit();
        menu.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(menu));

        menu.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=com.livevideocall.zennenix",
                shadowOf(menu).getNextStartedActivity().getDataString());
        // More apps shares the developer page through a chooser instead of opening the store
        // directly.
        menu.findViewById(R.id.moreapps).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/developer?id=com.livevideocall.zennenix",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
