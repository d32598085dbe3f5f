/*
 * Abstract binding base with no views or variables of its own; it only forwards the constructor
 * arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainViewBinding extends ViewDataBinding {
    public PlainViewBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
