/*
 * Abstract base binding for a service setup screen: it holds five included child bindings as final
 * fields and a view model field for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.databinding.LayoutMachineActivationBinding;
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServiceSetupViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ServiceSetupBinding extends ViewDataBinding {

  public ServiceSetupViewModel mViewModel;
  /**
   * Child bindings are passed in already created and are never reassigned after construction.
   */
  public final ButtonPairBinding stepOneView;
  public final SwitchBindingBase stepTwoView;
  public final LayoutMachineActivationBinding stepThreeView;
  public final BaseBooleanBinding stepFourView;
  public final BooleanBinding stepFiveView;


  public ServiceSetupBinding(DataBindingComponent _bindingComponent,
      View _root, ButtonPairBinding stepOneView,
      SwitchBindingBase stepTwoView, LayoutMachineActivationBinding stepThreeView,
      BaseBooleanBinding stepFourView, BooleanBinding stepFiveView) {
    // Reserves 26 local field slots that a subclass can use for LiveData or child registrations.
    super(_bindingComponent, _root, 26);
    this.stepOneView = stepOneView;
    this.stepTwoView = stepTwoView;
    this.stepThreeView = stepThreeView;
    this.stepFourView = stepFourView;
    this.stepFiveView = stepFiveView;
  }
  public abstract void setViewModel(ServiceSetupViewModel viewModel);
}
