/*
 * Abstract data-binding holder for a layout with one checkbox: the constructor keeps the inflated
 * checkbox view, and subclasses must implement setChecked for the Boolean variable.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {

    // variables
    public Boolean mChecked;
    // views
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

    public CheckBoxBinding(DataBindingComponent bindingComponent, android.view.View root
        , androidx.appcompat.widget.AppCompatCheckBox CheckBox
        ) {
        // A local field count of 0 means the base class watches no observable fields for this
        // binding.
        super(bindingComponent, root, 0);
        this.checkBox = CheckBox;
    }

    public abstract void setChecked(Boolean Checked);
}
