/*
 * Abstract binding base that holds one nullable Boolean variable; each subclass stores it through
 * setBooleanValue() and chooses which views it drives.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class BooleanValueBinding extends ViewDataBinding  {

    // variables
    public Boolean mBooleanValue;

    public BooleanValueBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setBooleanValue(Boolean booleanValue);

}
