package android.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime (not served): a binding of one layout, holding its root.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
