package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that map only their root (the text-only screens): no views and no
 * variables of its own.
 */
public abstract class SimpleBinding extends ViewDataBinding {

    public SimpleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
