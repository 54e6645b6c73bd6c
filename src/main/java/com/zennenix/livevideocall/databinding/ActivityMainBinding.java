/*
 * Gives MainActivity typed final fields for the eight activity_main views it uses. They are filled
 * by id in the constructor, so each lookup runs once per inflated root and every field is set
 * before any caller can read it.
 */
package com.zennenix.livevideocall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.livevideocall.zennenix.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Binding of layout/activity_main: its views looked up once, by id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final PulsatorLayout animationView;
    public final FrameLayout bannerContainer;
    /**
     * Its checked state stands for searching; CallTest expects it unchecked until the time-over
     * result is handled, and checked after that.
     */
    public final ToggleButton callbtn;
    public final ImageView centerImage;
    public final FrameLayout nativeAdContainer;
    /**
     * An ImageView, unlike nativeAdContainer, which is a FrameLayout.
     */
    public final ImageView nativeAdLayout;
    public final LinearLayout searchLayout;
    public final TextView statusText;

    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each cast throws ClassCastException if the layout gives that id another view type.
        animationView = (PulsatorLayout) root.findViewById(R.id.animationView);
        bannerContainer = (FrameLayout) root.findViewById(R.id.bannerContainer);
        callbtn = (ToggleButton) root.findViewById(R.id.callbtn);
        centerImage = (ImageView) root.findViewById(R.id.centerImage);
        nativeAdContainer = (FrameLayout) root.findViewById(R.id.nativeAdContainer);
        nativeAdLayout = (ImageView) root.findViewById(R.id.nativeAdLayout);
        searchLayout = (LinearLayout) root.findViewById(R.id.searchLayout);
        statusText = (TextView) root.findViewById(R.id.statusText);
    }
}
