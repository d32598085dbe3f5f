package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the bindings of a panel that maps only its root. */
public abstract class LayoutVisibilityBindingBase extends ViewDataBinding {

    public LayoutVisibilityBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
