package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of a panel whose root is shown or hidden by the visible variable. */
public abstract class LayoutUserConfirmLineBinding extends ViewDataBinding {
    public Boolean visible;

    public LayoutUserConfirmLineBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setVisible(Boolean visible);
}
