/*
 * Declares the views and data for a screen with a title and a subtitle text view bound to a
 * maintenance view model. A subclass implements setViewModel and does the rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.DeviceMaintenanceViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class DeviceMaintenanceBinding extends ViewDataBinding {
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;
   public DeviceMaintenanceViewModel viewModel;

   public DeviceMaintenanceBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatTextView subtitleView) {
      // The 1 reserves one observable slot, where the subclass can register a single live value.
      super(bindingComponent, root, 1);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public abstract void setViewModel(DeviceMaintenanceViewModel viewModel);
}
