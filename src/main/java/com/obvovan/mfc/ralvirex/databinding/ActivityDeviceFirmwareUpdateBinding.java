/*
 * Binding for the activity_device_firmware_update layout that holds the firmUpdateButton and
 * firmUpdateSupport views plus a DeviceFirmwareUpdateViewModel. A subclass constructor hands in
 * the located views and implements setVm. The static inflate and bind overloads build or attach an
 * instance, and the shorter ones fill in the default binding component.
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
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceFirmwareUpdateViewModel;

public abstract class ActivityDeviceFirmwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton firmUpdateButton;

  @NonNull
  public final AppCompatTextView firmUpdateSupport;

  /**
   * Null until setVm is called; getVm returns it as is.
   */
  @Bindable
  protected DeviceFirmwareUpdateViewModel mVm;

  /**
   * Both views are stored as given; the caller must pass them already cast to their declared
   * types.
   */
  protected ActivityDeviceFirmwareUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton firmUpdateButton,
      AppCompatTextView firmUpdateSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firmUpdateButton = firmUpdateButton;
    this.firmUpdateSupport = firmUpdateSupport;
  }

  public abstract void setVm(@Nullable DeviceFirmwareUpdateViewModel vm);

  @Nullable
  public DeviceFirmwareUpdateViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; either way the layout is
   * activity_device_firmware_update.
   */
  @NonNull
  public static ActivityDeviceFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceFirmwareUpdateBinding>inflateInternal(inflater, R.layout.activity_device_firmware_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; passes a null parent and false, so the result is a detached view tree.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceFirmwareUpdateBinding>inflateInternal(inflater, R.layout.activity_device_firmware_update, null, false, component);
  }

  @NonNull
  public static ActivityDeviceFirmwareUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result to this type, so view must be the root of activity_device_firmware_update.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceFirmwareUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeviceFirmwareUpdateBinding)bind(component, view, R.layout.activity_device_firmware_update);
  }
}
