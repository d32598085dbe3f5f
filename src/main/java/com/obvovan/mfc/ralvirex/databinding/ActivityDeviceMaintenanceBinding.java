/*
 * Binding for the activity_device_maintenance layout that exposes the
 * maintenanceMoveToHeadCleaning and maintenanceMoveToPrintCheck text views and holds a
 * DeviceMaintenanceViewModel. A subclass supplies the located views to the constructor and
 * implements setVm. The static inflate and bind overloads create or attach an instance for that
 * layout, and the shorter forms use the default binding component.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.DeviceMaintenanceViewModel;

public abstract class ActivityDeviceMaintenanceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView maintenanceMoveToHeadCleaning;

  @NonNull
  public final AppCompatTextView maintenanceMoveToPrintCheck;

  /**
   * Null until a subclass's setVm stores a model.
   */
  @Bindable
  protected DeviceMaintenanceViewModel mVm;

  /**
   * The views are assigned once here, and because the fields are final they cannot be swapped
   * later.
   */
  protected ActivityDeviceMaintenanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView maintenanceMoveToHeadCleaning,
      AppCompatTextView maintenanceMoveToPrintCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maintenanceMoveToHeadCleaning = maintenanceMoveToHeadCleaning;
    this.maintenanceMoveToPrintCheck = maintenanceMoveToPrintCheck;
  }

  public abstract void setVm(@Nullable DeviceMaintenanceViewModel vm);

  @Nullable
  public DeviceMaintenanceViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates to the deprecated four-argument form with the default component.
   */
  @NonNull
  public static ActivityDeviceMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceMaintenanceBinding>inflateInternal(inflater, R.layout.activity_device_maintenance, root, attachToRoot, component);
  }

  /**
   * Shorthand with no parent and the default component.
   */
  @NonNull
  public static ActivityDeviceMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is not added to any
   * view group.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceMaintenanceBinding>inflateInternal(inflater, R.layout.activity_device_maintenance, null, false, component);
  }

  @NonNull
  public static ActivityDeviceMaintenanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires view to be the root of activity_device_maintenance.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceMaintenanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeviceMaintenanceBinding)bind(component, view, R.layout.activity_device_maintenance);
  }
}
