package com.zennenix.livevideocall;

import com.zennenix.livevideocall.ads.AdManager;
import com.zennenix.livevideocall.ads.AppConfig;

import java.lang.reflect.Field;

/**
 * Test helper: AdManager's state is static and outlives a test, while the main looper's pending
 * ad callbacks do not. This puts it back to "nothing loaded, nothing shown".
 */
public final class AdState {
    public static void reset() throws IllegalAccessException {
        for (Field field : AdManager.class.getDeclaredFields()) {
            if (field.getType() == boolean.class) {
                field.setAccessible(true);
                field.setBoolean(null, false);
            }
        }
        AppConfig.adEventCount = 0;
        AppConfig.interstitialState = 0;
    }
}
