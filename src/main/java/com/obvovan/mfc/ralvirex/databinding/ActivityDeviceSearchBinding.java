/*
 * Declares the typed binding for the activity_device_search layout. It exposes a device
 * RecyclerView, two SwipeRefreshLayout views, a progress bar, a text view and two Material buttons
 * as final fields that are fixed at construction. Callers set a DeviceSearchViewModel and a
 * DeviceListAdapter through the abstract setters. Instances come from the inflate or bind
 * factories, each of which passes the activity_device_search layout id to ViewDataBinding.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityDeviceSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView buttonDeviceManualSearch;

  @NonNull
  public final MaterialButton buttonDeviceManualSearch2;

  @NonNull
  public final MaterialButton buttonP2pSearch2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final SwipeRefreshLayout refresh2;

  /**
   * Both variables are null until set, and the getters return whatever was last stored, including
   * null.
   */
  @Bindable
  protected DeviceSearchViewModel mVm;

  @Bindable
  protected DeviceListAdapter mAdapter;

  /**
   * The subclass passes each view already cast to the type declared here, in the same order as the
   * fields.
   */
  protected ActivityDeviceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView buttonDeviceManualSearch, MaterialButton buttonDeviceManualSearch2,
      MaterialButton buttonP2pSearch2, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout refresh, SwipeRefreshLayout refresh2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDeviceManualSearch = buttonDeviceManualSearch;
    this.buttonDeviceManualSearch2 = buttonDeviceManualSearch2;
    this.buttonP2pSearch2 = buttonP2pSearch2;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.refresh2 = refresh2;
  }

  /**
   * getVm reads mVm directly, so an implementation that does not store its argument there leaves
   * getVm returning the previous model.
   */
  public abstract void setVm(@Nullable DeviceSearchViewModel vm);

  @Nullable
  public DeviceSearchViewModel getVm() {
    return mVm;
  }

  /**
   * As with setVm, getAdapter reads only mAdapter, so the implementation must store the argument
   * there.
   */
  public abstract void setAdapter(@Nullable DeviceListAdapter adapter);

  @Nullable
  public DeviceListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here; attachToRoot has the usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityDeviceSearchBinding>inflateInternal(inflater, R.layout.activity_device_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, for callers that place the root view
    // themselves.
    return ViewDataBinding.<ActivityDeviceSearchBinding>inflateInternal(inflater, R.layout.activity_device_search, null, false, component);
  }

  public static ActivityDeviceSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_device_search hierarchy for the cast to hold.
    return (ActivityDeviceSearchBinding)bind(component, view, R.layout.activity_device_search);
  }
}
