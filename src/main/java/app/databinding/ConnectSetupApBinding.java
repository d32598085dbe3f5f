/*
 * Declares the data-binding base for a layout with three material buttons and a
 * ConnectSetupApViewModel. A concrete subclass passes in the button views, which this constructor
 * stores, and implements setViewModel.
 */
package app.databinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ConnectSetupApBinding extends ViewDataBinding {

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    /**
     * Not assigned by the constructor, so it stays null until something assigns it.
     */
    public ConnectSetupApViewModel viewModel;

    public ConnectSetupApBinding(DataBindingComponent bindingComponent, View root,
                                    MaterialButton firstButton,
                                    MaterialButton secondButton,
                                    MaterialButton thirdButton) {
        // The 3 tells ViewDataBinding how many observable local-field slots to reserve, which
        // bounds the ids a subclass can register and later receive in onFieldChange.
        super(bindingComponent, root, 3);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public abstract void setViewModel(ConnectSetupApViewModel model);
}
