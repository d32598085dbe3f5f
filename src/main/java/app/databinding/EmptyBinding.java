/*
 * Abstract binding base with no views or variables; it passes the observed-field count unchanged
 * to ViewDataBinding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class EmptyBinding extends ViewDataBinding  {

    public EmptyBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
