/*
 * Two helpers: a short Toast shown with a view's context, and the device's Settings.Secure
 * ANDROID_ID, which DeviceChecker hashes and CallingActivity sends with a hang-up.
 */
package com.zennenix.livevideocall.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

public class UiUtils {

    public static void showMessage(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
