/*
 * Follows the launch chain from SplashActivity through SplashActivity1 to SkipActivity, advancing
 * the main looper's clock to pin each screen's delay. At 3.9 s the splash has started nothing; by
 * 4.0 s it has started SplashActivity1 and is finishing. SplashActivity1 then reaches SkipActivity
 * within 0.8 s.
 */
package com.zennenix.livevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zennenix.livevideocall.Activity.SkipActivity;
import com.zennenix.livevideocall.Activity.SplashActivity;
import com.zennenix.livevideocall.Activity.SplashActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashReachesSkipActivityAfterTheStartAppAd() {
        // Robolectric builds the manifest's application class, and this checks that it is
        // AppController.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity1.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, so any extras the splash set are delivered.
        SplashActivity1 second = Robolectric.buildActivity(SplashActivity1.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(SkipActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
