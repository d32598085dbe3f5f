/*
 * Holds the two buttons of a setup help screen and the SetupNoSupportHelpViewModel that a subclass
 * sets through setViewModel.
 */
package app.databinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupNoSupportHelpViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class SetupNoSupportHelpBinding extends ViewDataBinding {
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public SetupNoSupportHelpViewModel viewModel;

    public abstract void setViewModel(SetupNoSupportHelpViewModel setupNoSupportHelpViewModel);

    public SetupNoSupportHelpBinding(DataBindingComponent component, View root, MaterialButton firstButton, MaterialButton secondButton) {
        // 1 matches the single LiveData slot, 0, that SetupNoSupportHelpBindingImpl registers.
        super(component, root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
