/*
 * Defines the binding contract for the switch-device list row. It exposes five final view
 * references and holds three bindable variables: a remove callback, the item view model and a
 * select callback. Getters read these variables, and abstract setters left to a subclass write
 * them. Static factories inflate or bind the layout_item_switch_device resource.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter;
import com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchItemViewModel;

public abstract class LayoutItemSwitchDeviceBinding extends ViewDataBinding {

  @NonNull
  public final MiniSuppliesLevelView cartridgeLevels;

  @NonNull
  public final AppCompatImageView communicationIcon;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatTextView deviceName4Switch;

  @NonNull
  public final AppCompatImageView removeButton;

  /**
   * The subclass setter writes this field, and getRemove returns it as is, so it is null until
   * set.
   */
  @Bindable
  protected DeviceSwitchListAdapter.RemoveCallback mRemove;

  @Bindable
  protected DeviceSwitchItemViewModel mVm;

  @Bindable
  protected DeviceSwitchListAdapter.SelectCallback mClick;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The view arguments
   * must already be resolved from the inflated layout before they are stored here.
   */
  protected LayoutItemSwitchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MiniSuppliesLevelView cartridgeLevels, AppCompatImageView communicationIcon,
      AppCompatImageView deviceIcon, AppCompatTextView deviceName4Switch,
      AppCompatImageView removeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartridgeLevels = cartridgeLevels;
    this.communicationIcon = communicationIcon;
    this.deviceIcon = deviceIcon;
    this.deviceName4Switch = deviceName4Switch;
    this.removeButton = removeButton;
  }

  /**
   * Each setter is abstract: the implementing class stores the value and also schedules the views
   * to be rebound.
   */
  public abstract void setRemove(@Nullable DeviceSwitchListAdapter.RemoveCallback remove);

  @Nullable
  public DeviceSwitchListAdapter.RemoveCallback getRemove() {
    return mRemove;
  }

  public abstract void setVm(@Nullable DeviceSwitchItemViewModel vm);

  @Nullable
  public DeviceSwitchItemViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable DeviceSwitchListAdapter.SelectCallback click);

  @Nullable
  public DeviceSwitchListAdapter.SelectCallback getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutItemSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component. root and attachToRoot keep their
    // LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemSwitchDeviceBinding>inflateInternal(inflater, R.layout.layout_item_switch_device, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a parent itself.
    return ViewDataBinding.<LayoutItemSwitchDeviceBinding>inflateInternal(inflater, R.layout.layout_item_switch_device, null, false, component);
  }

  public static LayoutItemSwitchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemSwitchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_item_switch_device inflation, and the result is cast
    // to this type.
    return (LayoutItemSwitchDeviceBinding)bind(component, view, R.layout.layout_item_switch_device);
  }
}
