/*
 * Declares the typed binding for the activity_device_optin layout. It exposes the policy text view
 * and the opt-in switch as final fields and holds the bound DeviceOptInViewModel. Its static
 * inflate and bind factories all go through ViewDataBinding with that layout id, and the concrete
 * subclass fills the fields and implements setVm.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInViewModel;

public abstract class ActivityDeviceOptinBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView optinPolicy;

  @NonNull
  public final SwitchCompat optinSwitch;

  @Bindable
  protected DeviceOptInViewModel mVm;

  protected ActivityDeviceOptinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView optinPolicy, SwitchCompat optinSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optinPolicy = optinPolicy;
    this.optinSwitch = optinSwitch;
  }

  /**
   * The implementing subclass stores the model, marks it dirty and schedules a rebind; getVm just
   * returns whatever was stored here.
   */
  public abstract void setVm(@Nullable DeviceOptInViewModel vm);

  @Nullable
  public DeviceOptInViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDeviceOptinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceOptinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceOptinBinding>inflateInternal(inflater, R.layout.activity_device_optin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceOptinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceOptinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceOptinBinding>inflateInternal(inflater, R.layout.activity_device_optin, null, false, component);
  }

  public static ActivityDeviceOptinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceOptinBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an already inflated view; the cast holds only for
    // an activity_device_optin hierarchy.
    return (ActivityDeviceOptinBinding)bind(component, view, R.layout.activity_device_optin);
  }
}
