/*
 * Abstract base binding that holds a firmware update view model for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class FirmwareUpdateBinding extends ViewDataBinding
{
  public FirmwareUpdateViewModel mViewModel;
  /**
   * localFieldCount sets how many observable slots a subclass may register.
   */
  public FirmwareUpdateBinding(final Object bindingComponent, final View root, final int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
  public abstract void setViewModel(final /* 可空 */ FirmwareUpdateViewModel viewModel);
}
