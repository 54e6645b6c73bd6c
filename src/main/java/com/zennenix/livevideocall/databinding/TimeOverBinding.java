/*
 * Typed fields for the seven time_over views that TimeOverActivity uses, each found once by id
 * under the given root. Where an id is not camel case, the field name differs from it.
 */
package com.zennenix.livevideocall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.livevideocall.zennenix.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Binding of layout/time_over: its views looked up once, by id.
 */
public abstract class TimeOverBinding extends ViewDataBinding {
    public final RelativeLayout adViewContainer;
    public final PulsatorLayout animationView;
    public final ImageView centerImage;
    public final Button conituneButton;
    public final ImageView imgSquare;
    public final FrameLayout mainContainer;
    public final TextView messageText;

    protected TimeOverBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        adViewContainer = (RelativeLayout) root.findViewById(R.id.adViewContainer);
        animationView = (PulsatorLayout) root.findViewById(R.id.animationView);
        centerImage = (ImageView) root.findViewById(R.id.centerImage);
        // Read from R.id.conitune_button; CallTest clicks it to leave TimeOverActivity with
        // RESULT_OK.
        conituneButton = (Button) root.findViewById(R.id.conitune_button);
        imgSquare = (ImageView) root.findViewById(R.id.img_square);
        // The field mainContainer maps to the id MainContainer, so renaming the id means changing
        // this line too.
        mainContainer = (FrameLayout) root.findViewById(R.id.MainContainer);
        messageText = (TextView) root.findViewById(R.id.messageText);
    }
}
