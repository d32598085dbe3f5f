/*
 * Holds the views of a log settings form together with the view model they show. The views are six
 * log-level check boxes, two numeric text inputs, a level spinner, three switches, two colored
 * layouts and a save button. Every view field is final and set once in the constructor, while
 * viewModel changes through setViewModel. The concrete subclass fills these views from the view
 * model's live data in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoOpenSesameViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class OpenSesameBinding extends ViewDataBinding {
   public final MaterialCheckBox assertCheck;
   public final LinearLayout colorLayout;
   public final MaterialCheckBox debugCheck;
   public final MaterialCheckBox errorCheck;
   public final LinearLayout headerLayout;
   public final MaterialCheckBox infoCheck;
   public final TextInputEditText limitInput;
   public final TextInputEditText maxInput;
   public final AppCompatSpinner periodSpinner;
   public final MaterialButton saveButton;
   public final SwitchMaterial stackTraceSwitch;
   public final SwitchMaterial statusSwitch;
   public final SwitchMaterial threadSwitch;
   public final MaterialCheckBox verboseCheck;
   public InfoOpenSesameViewModel viewModel;
   public final MaterialCheckBox warnCheck;

   /**
    * The argument order (button, check boxes, inputs, layouts, spinner, switches) must match the
    * order the subclass passes them in. Swapping two arguments of the same type would still
    * compile.
    */
   public OpenSesameBinding(DataBindingComponent bindingComponent, View root, MaterialButton saveButton, MaterialCheckBox assertCheck, MaterialCheckBox debugCheck, MaterialCheckBox errorCheck, MaterialCheckBox infoCheck, MaterialCheckBox verboseCheck, MaterialCheckBox warnCheck, TextInputEditText limitInput, TextInputEditText maxInput, LinearLayout headerLayout, LinearLayout colorLayout, AppCompatSpinner periodSpinner, SwitchMaterial statusSwitch, SwitchMaterial stackTraceSwitch, SwitchMaterial threadSwitch) {
      // Reserves two observable slots: the subclass registers the enabled flag in slot 0 and the
      // session state in slot 1.
      super(bindingComponent, root, 2);
      this.saveButton = saveButton;
      this.assertCheck = assertCheck;
      this.debugCheck = debugCheck;
      this.errorCheck = errorCheck;
      this.infoCheck = infoCheck;
      this.verboseCheck = verboseCheck;
      this.warnCheck = warnCheck;
      this.limitInput = limitInput;
      this.maxInput = maxInput;
      this.headerLayout = headerLayout;
      this.colorLayout = colorLayout;
      this.periodSpinner = periodSpinner;
      this.statusSwitch = statusSwitch;
      this.stackTraceSwitch = stackTraceSwitch;
      this.threadSwitch = threadSwitch;
   }

   public abstract void setViewModel(InfoOpenSesameViewModel viewModel);
}
