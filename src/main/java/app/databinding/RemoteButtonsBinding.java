/*
 * Holds a remote control panel's views and state as an abstract data-binding class. The views are
 * seven buttons (power, cancel, scan, copy, fax, print, send), a status icon and a logo icon, held
 * as final references. The state is a set of nullable variables: seven per-button enabled flags,
 * four activity flags (scanning, printing, copying, faxing) and four RemoteStepState commands.
 * Each variable has an abstract setter that a concrete subclass implements.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState;
import com.google.android.material.button.MaterialButton;

public abstract class RemoteButtonsBinding extends ViewDataBinding {
  /**
   * Boolean rather than boolean gives each flag a third state, null, which every flag holds right
   * after construction because the constructor assigns none of them.
   */
  @Nullable
  public Boolean mPowerEnabled;

  @Nullable
  public Boolean mCancelEnabled;

  @Nullable
  public Boolean mScanEnabled;

  @Nullable
  public Boolean mCopyEnabled;

  @Nullable
  public Boolean mFaxEnabled;

  @Nullable
  public Boolean mPrintEnabled;

  @Nullable
  public Boolean mSendEnabled;

  @Nullable
  public Boolean mScanning;

  @Nullable
  public Boolean mPrinting;

  @Nullable
  public Boolean mCopying;

  @Nullable
  public Boolean mFaxing;

  /**
   * The four command variables also start null; they are separate from the Boolean flags, so
   * setCancelCommand and setCancelEnabled set different state.
   */
  @Nullable
  public RemoteStepState mStartCommand;

  @Nullable
  public RemoteStepState mStopCommand;

  @Nullable
  public RemoteStepState mResetCommand;

  @Nullable
  public RemoteStepState mCancelCommand;

  @NonNull
  public final MaterialButton powerButton;

  /**
   * cancelButton is an AppCompatButton while the other six buttons are MaterialButton, so
   * Material-specific properties are not available on it.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final MaterialButton scanButton;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialButton faxButton;

  @NonNull
  public final MaterialButton printButton;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatImageView logoIcon;

  public RemoteButtonsBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull MaterialButton powerButton,
      @NonNull AppCompatButton cancelButton, @NonNull MaterialButton scanButton,
      @NonNull MaterialButton copyButton, @NonNull MaterialButton faxButton,
      @NonNull MaterialButton printButton, @NonNull MaterialButton sendButton,
      @NonNull AppCompatImageView statusIcon, @NonNull AppCompatImageView logoIcon) {
    // Zero observable-field slots are allocated, so the base class tracks no observable fields for
    // this binding, and state changes arrive through the setters.
    super(_bindingComponent, _root, 0);
    this.powerButton = powerButton;
    this.cancelButton = cancelButton;
    this.scanButton = scanButton;
    this.copyButton = copyButton;
    this.faxButton = faxButton;
    this.printButton = printButton;
    this.sendButton = sendButton;
    this.statusIcon = statusIcon;
    this.logoIcon = logoIcon;
  }

  public abstract void setPowerEnabled(@Nullable Boolean powerEnabled);

  public abstract void setCancelEnabled(@Nullable Boolean cancelEnabled);

  public abstract void setScanEnabled(@Nullable Boolean scanEnabled);

  public abstract void setCopyEnabled(@Nullable Boolean copyEnabled);

  public abstract void setFaxEnabled(@Nullable Boolean faxEnabled);

  public abstract void setPrintEnabled(@Nullable Boolean printEnabled);

  public abstract void setSendEnabled(@Nullable Boolean sendEnabled);

  public abstract void setStartCommand(@Nullable RemoteStepState startCommand);

  public abstract void setStopCommand(@Nullable RemoteStepState stopCommand);

  public abstract void setResetCommand(@Nullable RemoteStepState resetCommand);

  public abstract void setCancelCommand(@Nullable RemoteStepState cancelCommand);

  public abstract void setScanning(@Nullable Boolean scanning);

  public abstract void setPrinting(@Nullable Boolean printing);

  public abstract void setCopying(@Nullable Boolean copying);

  public abstract void setFaxing(@Nullable Boolean faxing);
}
