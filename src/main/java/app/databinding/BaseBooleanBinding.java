/*
 * Abstract data binding base that holds one nullable Boolean value and leaves its setter to
 * subclasses, passing construction straight to ViewDataBinding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class BaseBooleanBinding extends ViewDataBinding {
    public Boolean value;

    public BaseBooleanBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setValue(Boolean value);
}
