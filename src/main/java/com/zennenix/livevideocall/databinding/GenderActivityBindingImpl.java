/*
 * Concrete binding for gender_activity that adds nothing; all lookups happen in
 * GenderActivityBinding.
 */
package com.zennenix.livevideocall.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class GenderActivityBindingImpl extends GenderActivityBinding {

    public GenderActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
