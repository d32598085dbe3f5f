package app.databinding;

import android.view.View;

import h0.BindingUtil2;

/**
 * Pass-through base with no fields of its own; the subclass chooses the observed-field slot count.
 */
public abstract class BindingBase extends BindingUtil2 {

    public BindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
