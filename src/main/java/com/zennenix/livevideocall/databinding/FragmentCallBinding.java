/*
 * Typed access to the hang-up button and status text of fragment_call. CallingActivity inflates
 * this layout into callControls and wires both views in onCreate.
 */
package com.zennenix.livevideocall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.livevideocall.zennenix.R;

/**
 * Binding of layout/fragment_call: its views looked up once, by id.
 */
public abstract class FragmentCallBinding extends ViewDataBinding {
    public final Button buttonCallDisconnect;
    public final TextView callStatus;

    protected FragmentCallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Searches only under the root that is passed in, so these ids are resolved within this
        // layout's views.
        buttonCallDisconnect = (Button) root.findViewById(R.id.buttonCallDisconnect);
        callStatus = (TextView) root.findViewById(R.id.callStatus);
    }
}
