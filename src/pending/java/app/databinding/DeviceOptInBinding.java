package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInViewModel;

import binding.BindingComponent;
import binding.BindingUtil2;

public abstract class DeviceOptInBinding extends BindingUtil2 {
  public final AppCompatTextView labelText;
  public final SwitchCompat optInSwitch;
  public DeviceOptInViewModel deviceOptInViewModel;
  public abstract void setViewModel(DeviceOptInViewModel deviceOptInViewModel);
  public DeviceOptInBinding(BindingComponent component, View root, AppCompatTextView labelText,
      SwitchCompat optInSwitch) {
    // Passes 2 to BindingUtil2. DeviceOptInContentBinding registers LiveData in slots 0 and 1, so
    // this count and those slot numbers change together.
    super(component, root, 2);
    this.labelText = labelText;
    this.optInSwitch = optInSwitch;
  }
}
