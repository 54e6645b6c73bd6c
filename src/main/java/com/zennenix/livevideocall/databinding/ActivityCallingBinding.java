/*
 * Holds the one view of activity_calling that code uses: callControls, the FrameLayout that
 * CallingActivity inflates the fragment_call controls into.
 */
package com.zennenix.livevideocall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.livevideocall.zennenix.R;

/**
 * Binding of layout/activity_calling: its views looked up once, by id.
 */
public abstract class ActivityCallingBinding extends ViewDataBinding {
    public final FrameLayout callControls;

    protected ActivityCallingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The cast throws if this id names a view other than a FrameLayout.
        callControls = (FrameLayout) root.findViewById(R.id.callControls);
    }
}
