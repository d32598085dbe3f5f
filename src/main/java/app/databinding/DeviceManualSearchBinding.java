/*
 * Abstract binding for a layout with a connect button, a TextInputLayout, a status image, a
 * progress bar and three text views, plus a DeviceManualSearchViewModel variable whose setter a
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceManualSearchBinding extends ViewDataBinding {
  public final AppCompatButton connectButton;
  /**
   * This is the TextInputLayout wrapper, not the EditText inside it, so code reading the typed
   * text has to reach it through getEditText.
   */
  public final TextInputLayout addressLayout;
  public final AppCompatImageView statusImage;
  public final ProgressBar progressBar;
  public final AppCompatTextView titleText;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView hintText;
  /**
   * Holds the value a subclass stores in setViewModel; nothing in this base class writes it.
   */
  public DeviceManualSearchViewModel viewModel;
  public abstract void setViewModel(DeviceManualSearchViewModel deviceManualSearchViewModel);
  public DeviceManualSearchBinding(DataBindingComponent component, View root,
      AppCompatButton connectButton, TextInputLayout addressLayout,
      AppCompatImageView statusImage, ProgressBar progressBar, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView hintText) {
    // Passes a fixed 9 to ViewDataBinding whatever views are given. This constructor only stores the
    // views.
    super(component, root, 9);
    this.connectButton = connectButton;
    this.addressLayout = addressLayout;
    this.statusImage = statusImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }
}
