/*
 * Concrete binding for fragment_call that adds nothing; all lookups happen in FragmentCallBinding.
 */
package com.zennenix.livevideocall.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentCallBindingImpl extends FragmentCallBinding {

    public FragmentCallBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
