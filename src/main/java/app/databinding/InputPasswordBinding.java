/*
 * Declares the data-binding base for the password step: back and next buttons, a password input
 * layout, a progress bar and a hint view, bound to an InputPasswordViewModel. The sw600dp
 * implementation fills these fields from its mapped views and overrides setViewModel to store the
 * model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputPasswordBinding extends ViewDataBinding {
    public final MaterialButton backButton;
    public final MaterialButton nextButton;
    public final TextInputLayout passwordLayout;
    public final ProgressBar progressBar;
    public final AppCompatTextView hintView;

    /**
     * Null until setViewModel runs. The implementation reads it at each bind pass and in its text
     * listener.
     */
    public InputPasswordViewModel viewModel;

    public InputPasswordBinding(DataBindingComponent bindingComponent, View root, MaterialButton backButton, MaterialButton
            nextButton, TextInputLayout passwordLayout, ProgressBar progressBar, AppCompatTextView hintView) {
        // Six slots match the six LiveData registrations, ids 0 to 5, made by the sw600dp
        // implementation.
        super(bindingComponent, root, 6);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.passwordLayout = passwordLayout;
        this.progressBar = progressBar;
        this.hintView = hintView;
    }

    public abstract void setViewModel(InputPasswordViewModel viewModel);

}
