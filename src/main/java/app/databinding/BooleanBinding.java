/*
 * Abstract binding exposing a nullable Boolean visible field, with the setter that updates the
 * layout left to concrete subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BooleanBinding extends ViewDataBinding {
    public Boolean visible;

    public BooleanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVisible(Boolean bool);
}
