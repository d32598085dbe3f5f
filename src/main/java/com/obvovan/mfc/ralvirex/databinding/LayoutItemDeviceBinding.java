/*
 * Declares the typed handle for the device list row layout. It exposes the row's icon view and
 * holds the row's two bindable variables: its view model and its selection callback. Every static
 * inflate or bind method ends in ViewDataBinding with R.layout.layout_item_device. The concrete
 * subclass supplies the setters that store a variable and schedule a rebind.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel;

public abstract class LayoutItemDeviceBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass pulls out of the inflated layout,
   * and never reassigned.
   */
  @NonNull
  public final AppCompatImageView deviceIcon;

  /**
   * Read back through getVm and written by the subclass setter, which also marks the binding
   * dirty.
   */
  @Bindable
  protected DeviceItemViewModel mVm;

  @Bindable
  protected DeviceListAdapter.SelectCallback mClick;

  protected LayoutItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deviceIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceIcon = deviceIcon;
  }

  /**
   * The implementation stores the value in mVm and requests a rebind; null is accepted and clears
   * the row's data.
   */
  public abstract void setVm(@Nullable DeviceItemViewModel vm);

  @Nullable
  public DeviceItemViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable DeviceListAdapter.SelectCallback click);

  @Nullable
  public DeviceListAdapter.SelectCallback getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent is used only to build layout params and the row is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutItemDeviceBinding)ViewDataBinding.<LayoutItemDeviceBinding>inflateInternal(inflater, R.layout.layout_item_device, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and the caller must add it to a
    // container itself.
    return (LayoutItemDeviceBinding)ViewDataBinding.<LayoutItemDeviceBinding>inflateInternal(inflater, R.layout.layout_item_device, null, false, component);
  }

  public static LayoutItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_item_device hierarchy for the cast to match.
    return (LayoutItemDeviceBinding)bind(component, view, R.layout.layout_item_device);
  }
}
