/*
 * Declares the views and view-model field shared by the remote setting screen's binding. It also
 * provides static inflate and bind helpers that build the binding from the activity_remote_setting
 * layout, while the concrete subclass supplies setVm and the rebinding logic. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteSettingViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityRemoteSettingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonAddDestination;

  @NonNull
  public final MaterialButton buttonAdminSettings;

  @NonNull
  public final MaterialButton buttonEditSetting;

  @NonNull
  public final MaterialButton buttonPortalSite;

  @NonNull
  public final ProgressBar progressBar3;

  /**
   * Holds the view model most recently given to setVm; getVm returns it as is, and it is null
   * until set.
   */
  @Bindable
  protected RemoteSettingViewModel mVm;

  /**
   * _localFieldCount goes to the base class to size its table of observed values. The view
   * references are stored once and never reassigned.
   */
  protected ActivityRemoteSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonAddDestination, MaterialButton buttonAdminSettings,
      MaterialButton buttonEditSetting, MaterialButton buttonPortalSite,
      ProgressBar progressBar3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddDestination = buttonAddDestination;
    this.buttonAdminSettings = buttonAdminSettings;
    this.buttonEditSetting = buttonEditSetting;
    this.buttonPortalSite = buttonPortalSite;
    this.progressBar3 = progressBar3;
  }

  public abstract void setVm(@Nullable RemoteSettingViewModel vm);

  @Nullable
  public RemoteSettingViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; a null root leaves nothing to
   * attach to.
   */
  @NonNull
  public static ActivityRemoteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteSettingBinding>inflateInternal(inflater, R.layout.activity_remote_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteSettingBinding>inflateInternal(inflater, R.layout.activity_remote_setting, null, false, component);
  }

  /**
   * Wraps an already inflated view; the layout id tells the data binding library which binding
   * class to create for it.
   */
  public static ActivityRemoteSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemoteSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRemoteSettingBinding)bind(component, view, R.layout.activity_remote_setting);
  }
}
