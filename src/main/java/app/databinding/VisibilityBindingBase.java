/*
 * Abstract base for bindings driven by one Boolean visible variable.
 * LayoutUserConfirmOldledBindingImpl and ScrollProgressBinding implement setVisible.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VisibilityBindingBase extends ViewDataBinding {
    public Boolean visible;
    public abstract void setVisible(Boolean visible);
    public VisibilityBindingBase(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
