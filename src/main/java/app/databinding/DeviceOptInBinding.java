/*
 * Abstract binding for a layout with a label and a switch, plus a DeviceOptInViewModel variable.
 * DeviceOptInContentBinding is the concrete subclass that fills these views from the view model's
 * LiveData.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceOptInBinding extends ViewDataBinding {
  public final AppCompatTextView labelText;
  public final SwitchCompat optInSwitch;
  /**
   * DeviceOptInContentBinding reads and writes the view model under this field name.
   */
  public DeviceOptInViewModel deviceOptInViewModel;
  public abstract void setViewModel(DeviceOptInViewModel deviceOptInViewModel);
  public DeviceOptInBinding(DataBindingComponent component, View root, AppCompatTextView labelText,
      SwitchCompat optInSwitch) {
    // Passes 2 to ViewDataBinding. DeviceOptInContentBinding registers LiveData in slots 0 and 1, so
    // this count and those slot numbers change together.
    super(component, root, 2);
    this.labelText = labelText;
    this.optInSwitch = optInSwitch;
  }
}
