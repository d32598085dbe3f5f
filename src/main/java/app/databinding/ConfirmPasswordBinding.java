/*
 * Abstract binding for a password confirmation layout that holds its submit and cancel buttons and
 * the ConfirmPasswordViewModel that concrete subclasses bind.
 */
package app.databinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.viewmodel.device.ConfirmPasswordViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ConfirmPasswordBinding extends ViewDataBinding {
    public final MaterialButton cancelButton;
    public final MaterialButton submitButton;
    public ConfirmPasswordViewModel viewModel;

    public abstract void setViewModel(ConfirmPasswordViewModel confirmPasswordViewModel);

    public ConfirmPasswordBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton submitButton, MaterialButton cancelButton) {
        // Three local field slots are reserved for the view model LiveData values a subclass
        // observes.
        super(_bindingComponent, _root, 3);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
    }
}
