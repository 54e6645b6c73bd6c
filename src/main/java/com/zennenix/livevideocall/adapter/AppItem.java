package com.zennenix.livevideocall.adapter;

/**
 * One promoted app: its title, its store package name and its icon.
 */
public class AppItem {
    final String title;
    final String packageName;
    final int iconRes;

    public AppItem(String title, String packageName, int iconRes) {
        this.title = title;
        this.packageName = packageName;
        this.iconRes = iconRes;
    }
}
