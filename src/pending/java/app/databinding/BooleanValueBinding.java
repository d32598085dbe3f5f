package app.databinding;

import android.view.View;

/**
 * Holds one nullable Boolean that subclasses apply through setBooleanValue.
 */
public abstract class BooleanValueBinding extends h0.i  {

    // variables
    public Boolean mBooleanValue;

    public BooleanValueBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setBooleanValue(Boolean booleanValue);

}
