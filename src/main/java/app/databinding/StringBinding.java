/*
 * Abstract binding holding an icon image view and a String value, with its setter left to
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class StringBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public String value;

    public abstract void setValue(String value);

    public StringBinding(DataBindingComponent _bindingComponent, View _root, AppCompatImageView iconView) {
        // A local field count of 0 means no observable values are tracked.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
    }
}
