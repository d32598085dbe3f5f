/*
 * Abstract binding base that only forwards the binding component, root view and count of observed
 * fields to ViewDataBinding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class SendTimeBinding extends ViewDataBinding {
    public SendTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
