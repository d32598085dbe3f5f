/*
 * Holds four buttons and a progress bar for a remote settings screen, together with their view
 * model. A subclass must implement setViewModel and bind the views from it.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteSettingViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class RemoteSettingBinding extends ViewDataBinding {
   public final MaterialButton primaryButton;
   public final ProgressBar progressBar;
   public final MaterialButton quaternaryButton;
   public final MaterialButton secondaryButton;
   public final MaterialButton tertiaryButton;
   public RemoteSettingViewModel viewModel;

   public RemoteSettingBinding(DataBindingComponent bindingComponent, View root, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton, MaterialButton quaternaryButton, ProgressBar progressBar) {
      // Reserves six observable slots, where the subclass registers live values from the view
      // model.
      super(bindingComponent, root, 6);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.tertiaryButton = tertiaryButton;
      this.quaternaryButton = quaternaryButton;
      this.progressBar = progressBar;
   }

   public abstract void setViewModel(RemoteSettingViewModel viewModel);
}
