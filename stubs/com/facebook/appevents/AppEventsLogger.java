package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's app events (an analytics service, not rebuilt): does nothing.
 */
public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
