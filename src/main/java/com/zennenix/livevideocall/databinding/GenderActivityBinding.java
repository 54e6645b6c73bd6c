/*
 * Typed fields for the five used views of gender_activity: the two choice buttons, a free-app
 * image, and two ad areas, one a RelativeLayout and one a FrameLayout. Each is found once by id
 * under the given root, in the constructor.
 */
package com.zennenix.livevideocall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.livevideocall.zennenix.R;

/**
 * Binding of layout/gender_activity: its views looked up once, by id.
 */
public abstract class GenderActivityBinding extends ViewDataBinding {
    public final RelativeLayout adViewContainer;
    public final FrameLayout bannerContainer;
    public final Button femaletbtn;
    public final ImageView imgFreeApp;
    public final Button maleBtn;

    protected GenderActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The casts throw if the layout gives any of these ids another view type.
        adViewContainer = (RelativeLayout) root.findViewById(R.id.adViewContainer);
        bannerContainer = (FrameLayout) root.findViewById(R.id.bannerContainer);
        femaletbtn = (Button) root.findViewById(R.id.femaletbtn);
        imgFreeApp = (ImageView) root.findViewById(R.id.imgFreeApp);
        maleBtn = (Button) root.findViewById(R.id.maleBtn);
    }
}
