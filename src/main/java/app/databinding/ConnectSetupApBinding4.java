/*
 * Abstract binding that holds a ConnectSetupApViewModel and leaves its setter to subclasses,
 * forwarding the component, root and observed-field count unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class ConnectSetupApBinding4 extends ViewDataBinding {
    public ConnectSetupApViewModel viewModel;

    public abstract void setViewModel(ConnectSetupApViewModel connectSetupApViewModel);

    public ConnectSetupApBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
