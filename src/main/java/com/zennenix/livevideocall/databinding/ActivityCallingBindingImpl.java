/*
 * Concrete binding for activity_calling that adds nothing; all lookups happen in
 * ActivityCallingBinding.
 */
package com.zennenix.livevideocall.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityCallingBindingImpl extends ActivityCallingBinding {

    public ActivityCallingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
