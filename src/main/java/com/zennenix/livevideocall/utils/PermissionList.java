package com.zennenix.livevideocall.utils;

import android.Manifest;

/**
 * The permissions a call needs; MainActivity asks for both together.
 */
public class PermissionList {
    public static final String[] PERMISSIONS = {Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO};
}
