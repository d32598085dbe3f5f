/*
 * Holds the views and the single view-model variable for a device settings screen as an abstract
 * data-binding class. A concrete subclass passes in the text views, row containers, icons,
 * progress bar and message texts through the constructor, which stores each one in a final field.
 * It also implements setViewModel, the entry point through which callers bind a
 * DeviceSettingViewModel. The view references are fixed once the binding is constructed, while the
 * view model can be rebound.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSettingViewModel;

public abstract class DeviceSettingsBinding extends ViewDataBinding {
  // variables
  @Nullable
  public DeviceSettingViewModel viewModel;

  /**
   * nameText, serialText, ipText, macText and firmwareText also appear in InformationBinding as
   * separate fields; the two classes share nothing beyond ViewDataBinding.
   */
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView serialText;

  @NonNull
  public final AppCompatTextView ipText;

  @NonNull
  public final AppCompatTextView macText;

  @NonNull
  public final AppCompatTextView firmwareText;

  @NonNull
  public final LinearLayoutCompat nameRow;

  @NonNull
  public final LinearLayoutCompat ipRow;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final LinearLayoutCompat timeRow;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView modelText;

  @NonNull
  public final AppCompatTextView versionText;

  @NonNull
  public final AppCompatTextView lastSeenText;

  @NonNull
  public final AppCompatTextView wifiText;

  @NonNull
  public final AppCompatTextView sleepText;

  @NonNull
  public final LinearLayoutCompat passwordRow;

  @NonNull
  public final LinearLayoutCompat languageRow;

  @NonNull
  public final LinearLayoutCompat dateRow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Many parameters share the AppCompatTextView or LinearLayoutCompat type, so the caller's
   * argument order must follow this list exactly; a swapped pair still compiles and silently wires
   * the wrong view into a field.
   */
  public DeviceSettingsBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView serialText,
      @NonNull AppCompatTextView ipText, @NonNull AppCompatTextView macText,
      @NonNull AppCompatTextView firmwareText, @NonNull LinearLayoutCompat nameRow,
      @NonNull LinearLayoutCompat ipRow, @NonNull AppCompatTextView locationText,
      @NonNull AppCompatTextView timeText, @NonNull LinearLayoutCompat timeRow,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView modelText,
      @NonNull AppCompatTextView versionText, @NonNull AppCompatTextView lastSeenText,
      @NonNull AppCompatTextView wifiText, @NonNull AppCompatTextView sleepText,
      @NonNull LinearLayoutCompat passwordRow, @NonNull LinearLayoutCompat languageRow,
      @NonNull LinearLayoutCompat dateRow, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView refreshIcon, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView footerText) {
    // The third ViewDataBinding argument is the number of local observable-field slots the base
    // class allocates for change tracking; it must cover every observable the subclass registers.
    super(_bindingComponent, _root, 23);
    this.nameText = nameText;
    this.serialText = serialText;
    this.ipText = ipText;
    this.macText = macText;
    this.firmwareText = firmwareText;
    this.nameRow = nameRow;
    this.ipRow = ipRow;
    this.locationText = locationText;
    this.timeText = timeText;
    this.timeRow = timeRow;
    this.iconView = iconView;
    this.modelText = modelText;
    this.versionText = versionText;
    this.lastSeenText = lastSeenText;
    this.wifiText = wifiText;
    this.sleepText = sleepText;
    this.passwordRow = passwordRow;
    this.languageRow = languageRow;
    this.dateRow = dateRow;
    this.progressBar = progressBar;
    this.refreshIcon = refreshIcon;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable DeviceSettingViewModel viewModel);
}
