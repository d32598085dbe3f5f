/*
 * Declares the typed binding for the activity_device_p2p_search layout. It exposes a progress bar,
 * a device RecyclerView and two SwipeRefreshLayout views, and holds a DeviceP2pSearchViewModel and
 * a DeviceListAdapter as bindable variables. Static inflate and bind factories are keyed by that
 * layout id. The generated subclass assigns the view fields from its bindings array and implements
 * both setters, each of which marks its own dirty bit and schedules a rebind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel;

public abstract class ActivityDeviceP2pSearchBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final SwipeRefreshLayout refresh2;

  /**
   * Both variables stay null until their setters run; the subclass treats a missing model as false
   * or null values when binding.
   */
  @Bindable
  protected DeviceP2pSearchViewModel mVm;

  @Bindable
  protected DeviceListAdapter mAdapter;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes, which is four in the
   * implementation shown.
   */
  protected ActivityDeviceP2pSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar3, RecyclerView recyclerView,
      SwipeRefreshLayout refresh, SwipeRefreshLayout refresh2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar3 = progressBar3;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.refresh2 = refresh2;
  }

  /**
   * The subclass re-reads every model value on the next rebind after this call.
   */
  public abstract void setVm(@Nullable DeviceP2pSearchViewModel vm);

  @Nullable
  public DeviceP2pSearchViewModel getVm() {
    return mVm;
  }

  /**
   * The subclass applies this adapter to recyclerView on the next rebind, without re-reading any
   * model value.
   */
  public abstract void setAdapter(@Nullable DeviceListAdapter adapter);

  @Nullable
  public DeviceListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityDeviceP2pSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceP2pSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here; attachToRoot has the usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityDeviceP2pSearchBinding>inflateInternal(inflater, R.layout.activity_device_p2p_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceP2pSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceP2pSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<ActivityDeviceP2pSearchBinding>inflateInternal(inflater, R.layout.activity_device_p2p_search, null, false, component);
  }

  public static ActivityDeviceP2pSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceP2pSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for this layout id from an already inflated view; the cast assumes the
    // view came from activity_device_p2p_search.
    return (ActivityDeviceP2pSearchBinding)bind(component, view, R.layout.activity_device_p2p_search);
  }
}
