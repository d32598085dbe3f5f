package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

/**
 * Holds one nullable Boolean variable for its layout.
 */
public abstract class BooleanBinding extends ViewDataBinding {

    // variables
    public Boolean value;

    public abstract void setValue(Boolean value);

    public BooleanBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
