/*
 * Concrete binding for time_over, adding nothing; all lookups happen in TimeOverBinding.
 */
package com.zennenix.livevideocall.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class TimeOverBindingImpl extends TimeOverBinding {

    public TimeOverBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
