/*
 * Declares the four MaterialButtons and the view model field of the setup help screen;
 * SetupHelpBindingImpl fills them from the layout and implements setViewModel.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class SetupHelpBinding extends ViewDataBinding {

    public SetupHelpViewModel viewModel;

    public SetupHelpBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, MaterialButton firstButton
        , MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton) {
        // Three observable slots are reserved, and SetupHelpBindingImpl registers the setup info,
        // validating and ready LiveData into slots 0, 1 and 2.
        super(_bindingComponent, _root, 3);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    public abstract void setViewModel(SetupHelpViewModel viewModel);

}
