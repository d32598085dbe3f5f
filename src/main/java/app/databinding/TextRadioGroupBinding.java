/*
 * Holds a title text view and a radio group for a layout with no observed data, shared by
 * subclasses such as RadioTextBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TextRadioGroupBinding extends ViewDataBinding {
    public final RadioGroup optionGroup;
    public final AppCompatTextView titleView;

    public TextRadioGroupBinding(DataBindingComponent component, View root, AppCompatTextView titleView, RadioGroup optionGroup) {
        // 0 leaves no observer slots, which fits RadioTextBinding, whose onFieldChange always
        // returns false.
        super(component, root, 0);
        this.titleView = titleView;
        this.optionGroup = optionGroup;
    }
}
