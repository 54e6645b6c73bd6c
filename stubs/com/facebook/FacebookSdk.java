package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK core (a sign-in and analytics service, not rebuilt): the set-up
 * calls the app makes, which do nothing here.
 */
public final class FacebookSdk {
    public static void setApplicationId(String applicationId) {
    }

    public static void sdkInitialize(Context context) {
    }
}
