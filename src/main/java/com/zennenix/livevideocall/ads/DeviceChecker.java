package com.zennenix.livevideocall.ads;

import android.content.Context;

import com.zennenix.livevideocall.utils.UiUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Tells whether ads may be set up on this device: every device but the one whose ANDROID_ID has
 * the MD5 hash AppConfig.deviceHash.
 */
public class DeviceChecker {

    private final Context context;

    public DeviceChecker(Context context) {
        this.context = context;
    }

    public boolean isAllowed() {
        return !md5(String.valueOf(UiUtils.getDeviceId(context))).equalsIgnoreCase(AppConfig.deviceHash);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
