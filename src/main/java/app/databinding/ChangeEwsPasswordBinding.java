/*
 * Holds the views of a password change form, with two input layouts, their icons, a toggle and a
 * confirm button, together with the ChangeEWSPasswordViewModel that a subclass sets through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;

import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ChangeEwsPasswordBinding extends ViewDataBinding {
    public final MaterialButton confirmButton;
    public final AppCompatImageView confirmIcon;
    public final TextInputLayout confirmLayout;
    public final AppCompatToggleButton passwordToggle;
    public final AppCompatImageView passwordIcon;
    public final TextInputLayout passwordLayout;
    /**
     * Written by the subclass's setViewModel, which this abstract class declares but does not
     * implement.
     */
    public ChangeEWSPasswordViewModel mViewModel;

    public abstract void setViewModel(ChangeEWSPasswordViewModel changeEWSPasswordViewModel);

    /**
     * The views are taken in a different order from the field declarations: confirm button,
     * toggle, confirm layout, password layout, confirm icon, password icon; callers must pass them
     * in this order.
     */
    public ChangeEwsPasswordBinding(DataBindingComponent component, View root, MaterialButton confirmButton2, AppCompatToggleButton passwordToggle2, TextInputLayout confirmLayout2, TextInputLayout passwordLayout2, AppCompatImageView confirmIcon2, AppCompatImageView passwordIcon2) {
        // The 10 is passed to ViewDataBinding unchanged.
        super(component, root, 10);
        this.confirmButton = confirmButton2;
        this.passwordToggle = passwordToggle2;
        this.confirmLayout = confirmLayout2;
        this.passwordLayout = passwordLayout2;
        this.confirmIcon = confirmIcon2;
        this.passwordIcon = passwordIcon2;
    }
}
