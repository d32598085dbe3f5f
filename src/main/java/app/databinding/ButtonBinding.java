/*
 * Abstract view binding for a layout whose only exposed view is one AppCompatButton; it declares
 * no variables and passes zero observed fields to ViewDataBinding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public abstract class ButtonBinding extends ViewDataBinding {

    public final AppCompatButton button;

    public ButtonBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , AppCompatButton button
        ) {
        super(_bindingComponent, _root, 0);
        this.button = button;
    }
}
