/*
 * Declares the views and variables of a firmware update row: an update button, an action area, and
 * three nullable variables (two Boolean flags and an update step). A concrete binding stores these
 * variables through the abstract setters and uses them to drive the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class SpecialFirmUpdateBinding extends ViewDataBinding
{
  public final AppCompatButton updateButton;
  public final LinearLayoutCompat actionLayout;
  /**
   * Boxed so that null is allowed; the implementing binding unboxes with safeUnbox, which turns
   * null into false.
   */
  public Boolean mShowStatus;
  public Boolean mShowAction;
  public SpecialFirmUpdatableViewModel.FirmwareUpdateStep mUpdateStep;
  /**
   * @param bindingComponent The binding component.
   * @param view The view.
   * @param updateButton The update button.
   * @param actionLayout The action layout.
   */
  public SpecialFirmUpdateBinding(final DataBindingComponent bindingComponent, final View view, final AppCompatButton updateButton, final LinearLayoutCompat actionLayout) {
    super(bindingComponent, view, 0);
    this.updateButton = updateButton;
    this.actionLayout = actionLayout;
  }
  public abstract void setShowStatus(final /* 可空 */ Boolean showStatus);
  public abstract void setShowAction(final /* 可空 */ Boolean showAction);
  public abstract void setUpdateStep(final /* 可空 */ SpecialFirmUpdatableViewModel.FirmwareUpdateStep updateStep);
}
