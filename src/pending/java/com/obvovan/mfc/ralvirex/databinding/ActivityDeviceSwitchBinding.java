/*
 * Declares the typed view holder for the activity_device_switch layout: two add-machine controls,
 * the device RecyclerView, its SwipeRefreshLayout and a text view, plus two bindable slots, a
 * DeviceSwitchViewModel and a DeviceSwitchListAdapter. Subclasses implement both setters and the
 * rebinding, while the static inflate and bind overloads resolve the layout through
 * R.layout.activity_device_switch, the shorter overloads supplying
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel;

/**
 * buttonAddMachine and buttonAddMachine2 are different widget types, a text view and a button, and
 * the subclass drives their visibility separately.
 */
public abstract class ActivityDeviceSwitchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView buttonAddMachine;

  @NonNull
  public final AppCompatButton buttonAddMachine2;

  @NonNull
  public final RecyclerView listDevice;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final AppCompatTextView textView18;

  @Bindable
  protected DeviceSwitchViewModel mVm;

  /**
   * Adapter slot kept apart from the view model, so the list adapter can be set or replaced
   * without touching mVm; null until setAdapter runs.
   */
  @Bindable
  protected DeviceSwitchListAdapter mAdapter;

  protected ActivityDeviceSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView buttonAddMachine, AppCompatButton buttonAddMachine2,
      RecyclerView listDevice, SwipeRefreshLayout swipeLayout, AppCompatTextView textView18) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddMachine = buttonAddMachine;
    this.buttonAddMachine2 = buttonAddMachine2;
    this.listDevice = listDevice;
    this.swipeLayout = swipeLayout;
    this.textView18 = textView18;
  }

  public abstract void setVm(@Nullable DeviceSwitchViewModel vm);

  @Nullable
  public DeviceSwitchViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable DeviceSwitchListAdapter adapter);

  @Nullable
  public DeviceSwitchListAdapter getAdapter() {
    // Returns whatever setAdapter last stored, which may be null.
    return mAdapter;
  }

  @NonNull
  public static ActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSwitchBinding>inflateInternal(inflater, R.layout.activity_device_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false mean the root view comes back detached.
    return ViewDataBinding.<ActivityDeviceSwitchBinding>inflateInternal(inflater, R.layout.activity_device_switch, null, false, component);
  }

  @NonNull
  public static ActivityDeviceSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy using the activity_device_switch layout id and casts the
    // result to this type.
    return (ActivityDeviceSwitchBinding)bind(component, view, R.layout.activity_device_switch);
  }
}
