package com.zennenix.livevideocall.utils;

public class PermissionUtils {
    /**
     * The key MainActivity writes to "permissionStatus" once it has asked for the permissions.
     */
    public static final String permissionKey = PermissionList.PERMISSIONS[0];
}
