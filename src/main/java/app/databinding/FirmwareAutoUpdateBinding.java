/*
 * Declares the base binding for the firmware auto-update screen. It holds final references to the
 * screen's views and to the current view model, and it leaves the setter for that view model to a
 * subclass. FirmwareAutoUpdateBindingImpl fills the view fields from the inflated layout and keeps
 * them in step with the view model's LiveData.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareAutoUpdateViewModel;

public abstract class FirmwareAutoUpdateBinding extends ViewDataBinding {
    public final AppCompatButton updateButton;
    public final LinearLayoutCompat optionsLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView versionText;
    /**
     * This field is not final, unlike the views. The implementation's setFirmwareViewModel
     * replaces it and marks every binding dirty, so assigning it directly would not refresh the
     * views.
     */
    public FirmwareAutoUpdateViewModel viewModel;
    public final RadioGroup radioGroup;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;

    public FirmwareAutoUpdateBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, AppCompatButton updateButton, LinearLayoutCompat optionsLayout, AppCompatTextView titleText, AppCompatTextView statusText, AppCompatTextView versionText, RadioGroup radioGroup, ConstraintLayout rootLayout, ConstraintLayout contentLayout) {
        // The 4 matches the number of slots, 0 to 3, that the implementation's executeBindings() and onFieldChange() use.
        super(dataBindingComponent, view, 4);
        this.updateButton = updateButton;
        this.optionsLayout = optionsLayout;
        this.titleText = titleText;
        this.statusText = statusText;
        this.versionText = versionText;
        this.radioGroup = radioGroup;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    public abstract void setFirmwareViewModel(FirmwareAutoUpdateViewModel firmwareAutoUpdateViewModel);
}
