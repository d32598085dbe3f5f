/*
 * Holds typed references to the views of the machine activation layout and the bindable flags and
 * step states that drive them. The layout holds seven buttons, four progress icons, and a title
 * and message text. The static inflate and bind methods create an instance for
 * R.layout.layout_machine_activation, or attach one to an existing view. When the caller passes no
 * component, they use DataBindingUtil's default component. Each setter is abstract, so a concrete
 * subclass decides how a new value reaches the views. Each getter only returns the matching
 * protected field.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepViewModel;
import com.obvovan.mint.ProgressResultIcon;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract base that callers obtain through inflate or bind rather than by construction, since the
 * constructor is protected and every setter is left to a subclass.
 */
public abstract class LayoutMachineActivationBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, so a reference taken
   * from the binding stays valid for the binding's lifetime.
   */
  @NonNull
  public final MaterialButton buttonAdminSettings;

  @NonNull
  public final AppCompatButton buttonEmailAuthentication;

  @NonNull
  public final MaterialButton buttonFinish;

  @NonNull
  public final MaterialButton buttonPortalSite;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final MaterialButton buttonScanSwitchSkip;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final ProgressResultIcon progressMachineRegistration;

  @NonNull
  public final ProgressResultIcon progressServerConnection;

  @NonNull
  public final ProgressResultIcon progressSetupPrint;

  @NonNull
  public final ProgressResultIcon progressSetupPushScan;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * The flags are boxed Boolean rather than boolean, so each one can be null until something
   * assigns it. The matching getter then returns null, and callers must not unbox it blindly.
   */
  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected Boolean mShowEmailAuthentication;

  @Bindable
  protected Boolean mShowRetry;

  @Bindable
  protected Boolean mShowPortalSite;

  @Bindable
  protected Boolean mCanGeneratePortal;

  @Bindable
  protected Boolean mShowAdminSetting;

  @Bindable
  protected Boolean mShowSkip;

  @Bindable
  protected Boolean mShowScanSwitchSkip;

  @Bindable
  protected Boolean mShowFinish;

  @Bindable
  protected Boolean mHasScan;

  /**
   * These four fields hold one RemoteStepViewModel each, and like the flags they stay null until
   * assigned.
   */
  @Bindable
  protected RemoteStepViewModel mServerConnectionState;

  @Bindable
  protected RemoteStepViewModel mMachineRegistrationState;

  @Bindable
  protected RemoteStepViewModel mSetupPrintState;

  @Bindable
  protected RemoteStepViewModel mSetupPushScanState;

  /**
   * The views arrive in a fixed parameter order and are stored field by field. Passing them in a
   * different order would silently bind the wrong widget to a field of the same type, such as
   * swapping two MaterialButtons.
   */
  protected LayoutMachineActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonAdminSettings, AppCompatButton buttonEmailAuthentication,
      MaterialButton buttonFinish, MaterialButton buttonPortalSite, MaterialButton buttonRetry,
      MaterialButton buttonScanSwitchSkip, MaterialButton buttonSkip,
      ProgressResultIcon progressMachineRegistration, ProgressResultIcon progressServerConnection,
      ProgressResultIcon progressSetupPrint, ProgressResultIcon progressSetupPushScan,
      AppCompatTextView textMessage, AppCompatTextView textTitle) {
    // The binding component, root view and local field count go to ViewDataBinding first, as Java
    // requires the super call before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdminSettings = buttonAdminSettings;
    this.buttonEmailAuthentication = buttonEmailAuthentication;
    this.buttonFinish = buttonFinish;
    this.buttonPortalSite = buttonPortalSite;
    this.buttonRetry = buttonRetry;
    this.buttonScanSwitchSkip = buttonScanSwitchSkip;
    this.buttonSkip = buttonSkip;
    this.progressMachineRegistration = progressMachineRegistration;
    this.progressServerConnection = progressServerConnection;
    this.progressSetupPrint = progressSetupPrint;
    this.progressSetupPushScan = progressSetupPushScan;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  /**
   * Subclasses implement this and the other abstract setters. The getters below read back only
   * what those implementations place in the protected fields.
   */
  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setShowEmailAuthentication(@Nullable Boolean showEmailAuthentication);

  @Nullable
  public Boolean getShowEmailAuthentication() {
    return mShowEmailAuthentication;
  }

  public abstract void setShowRetry(@Nullable Boolean showRetry);

  @Nullable
  public Boolean getShowRetry() {
    return mShowRetry;
  }

  public abstract void setShowPortalSite(@Nullable Boolean showPortalSite);

  @Nullable
  public Boolean getShowPortalSite() {
    return mShowPortalSite;
  }

  public abstract void setCanGeneratePortal(@Nullable Boolean canGeneratePortal);

  @Nullable
  public Boolean getCanGeneratePortal() {
    return mCanGeneratePortal;
  }

  public abstract void setShowAdminSetting(@Nullable Boolean showAdminSetting);

  @Nullable
  public Boolean getShowAdminSetting() {
    return mShowAdminSetting;
  }

  public abstract void setShowSkip(@Nullable Boolean showSkip);

  @Nullable
  public Boolean getShowSkip() {
    return mShowSkip;
  }

  public abstract void setShowScanSwitchSkip(@Nullable Boolean showScanSwitchSkip);

  @Nullable
  public Boolean getShowScanSwitchSkip() {
    return mShowScanSwitchSkip;
  }

  public abstract void setShowFinish(@Nullable Boolean showFinish);

  @Nullable
  public Boolean getShowFinish() {
    return mShowFinish;
  }

  public abstract void setHasScan(@Nullable Boolean hasScan);

  @Nullable
  public Boolean getHasScan() {
    return mHasScan;
  }

  public abstract void setServerConnectionState(@Nullable RemoteStepViewModel serverConnectionState);

  @Nullable
  public RemoteStepViewModel getServerConnectionState() {
    return mServerConnectionState;
  }

  public abstract void setMachineRegistrationState(
      @Nullable RemoteStepViewModel machineRegistrationState);

  @Nullable
  public RemoteStepViewModel getMachineRegistrationState() {
    return mMachineRegistrationState;
  }

  public abstract void setSetupPrintState(@Nullable RemoteStepViewModel setupPrintState);

  @Nullable
  public RemoteStepViewModel getSetupPrintState() {
    return mSetupPrintState;
  }

  public abstract void setSetupPushScanState(@Nullable RemoteStepViewModel setupPushScanState);

  @Nullable
  public RemoteStepViewModel getSetupPushScanState() {
    return mSetupPushScanState;
  }

  /**
   * Inflates with no parent by delegating to the component overload with the default component.
   * The returned root view is therefore not attached anywhere.
   */
  @NonNull
  public static LayoutMachineActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root is only used by
   * the inflater to build layout params for the new view.
   */
  @NonNull
  public static LayoutMachineActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload does the actual work for the three-argument form, passing this layout's id so
   * inflateInternal builds the binding for it.
   */
  @NonNull
  @Deprecated
  public static LayoutMachineActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMachineActivationBinding>inflateInternal(inflater, R.layout.layout_machine_activation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMachineActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the inflater has no parent to read layout params from.
    // The outer view's layout attributes are then not applied until the caller adds it to a
    // parent.
    return ViewDataBinding.<LayoutMachineActivationBinding>inflateInternal(inflater, R.layout.layout_machine_activation, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static LayoutMachineActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMachineActivationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type. The cast narrows it, which assumes
    // the view really came from layout_machine_activation.
    return (LayoutMachineActivationBinding)bind(component, view, R.layout.layout_machine_activation);
  }
}
