package app.databinding;

import android.view.View;

/**
 * Base with no views or variables of its own.
 */
public abstract class EmptyBinding extends h0.i  {

    public EmptyBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
