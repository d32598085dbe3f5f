/*
 * Declares the base binding for a message configuration layout. It holds final references to a
 * save button, two check boxes, four section layouts and two switches, plus the current view
 * model, whose setter a subclass must supply.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.view.control.InterceptableSwitchMaterial;
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageConfigViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class MessageConfigBinding extends ViewDataBinding {
    public final AppCompatButton saveButton;
    public final MaterialCheckBox firstCheckBox;
    public final MaterialCheckBox secondCheckBox;
    public final LinearLayoutCompat sectionOneLayout;
    public final LinearLayoutCompat sectionTwoLayout;
    public final LinearLayoutCompat sectionThreeLayout;
    public final LinearLayoutCompat sectionFourLayout;
    public final InterceptableSwitchMaterial firstSwitch;
    public final InterceptableSwitchMaterial secondSwitch;
    /**
     * This is the only non-final field; setMessageConfigViewModel is the declared way to set it.
     */
    public MessageConfigViewModel viewModel;

    public MessageConfigBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, AppCompatButton saveButton, MaterialCheckBox firstCheckBox, MaterialCheckBox secondCheckBox, LinearLayoutCompat sectionOneLayout, LinearLayoutCompat sectionTwoLayout, LinearLayoutCompat sectionThreeLayout, LinearLayoutCompat sectionFourLayout, InterceptableSwitchMaterial firstSwitch, InterceptableSwitchMaterial secondSwitch) {
        // Passes 9 as the number of observable slots a subclass can register for change tracking.
        super(dataBindingComponent, view, 9);
        this.saveButton = saveButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.sectionOneLayout = sectionOneLayout;
        this.sectionTwoLayout = sectionTwoLayout;
        this.sectionThreeLayout = sectionThreeLayout;
        this.sectionFourLayout = sectionFourLayout;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    /**
     * The setter is abstract here, so each subclass decides how a new view model reaches the
     * views.
     */
    public abstract void setMessageConfigViewModel(MessageConfigViewModel messageConfigViewModel);
}
