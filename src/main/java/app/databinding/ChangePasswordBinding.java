/*
 * Abstract view binding for a password-change layout. It exposes a submit button, a show-password
 * toggle, and two TextInputLayout fields, each with its own icon. It also holds one nullable
 * ChangePasswordViewModel variable, mViewModel. A concrete subclass passes the views in through
 * the constructor and implements setViewModel.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ChangePasswordBinding extends ViewDataBinding {

    public final MaterialButton submitButton;
    public final AppCompatToggleButton showPasswordToggle;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout confirmPasswordLayout;
    public final AppCompatImageView passwordIcon;
    public final AppCompatImageView confirmIcon;
    // variables
    @androidx.annotation.Nullable
    public com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel mViewModel;

    public ChangePasswordBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , MaterialButton submitButton
        , AppCompatToggleButton showPasswordToggle
        , TextInputLayout passwordLayout
        , TextInputLayout confirmPasswordLayout
        , AppCompatImageView passwordIcon
        , AppCompatImageView confirmIcon
        ) {
        // The count of 9 sizes the base class's table of observed fields, so a subclass may watch
        // up to nine observables, indexed 0 to 8.
        super(_bindingComponent, _root, 9);
        this.submitButton = submitButton;
        this.showPasswordToggle = showPasswordToggle;
        this.passwordLayout = passwordLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.passwordIcon = passwordIcon;
        this.confirmIcon = confirmIcon;
    }
    public abstract void setViewModel(@androidx.annotation.Nullable com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel ViewModel);
}
