package app.databinding;

import android.view.View;

/**
 * A binding with no variables or views of its own. Only the field count is passed up.
 */
public abstract class BaseBinding extends h0.i {

    public BaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
