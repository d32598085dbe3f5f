/*
 * Abstract binding base with one Boolean visible property and an abstract setter; it otherwise
 * forwards its constructor arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchStateBinding extends ViewDataBinding {
    public Boolean visible;
    public abstract void setVisible(Boolean visible);
    public SwitchStateBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
