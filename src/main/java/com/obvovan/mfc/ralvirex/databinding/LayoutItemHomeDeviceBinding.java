/*
 * Holds typed references to eight views and two bindable variables, a HomeDeviceItemViewModel and
 * a HomeDeviceListAdapter.ItemClickListener, for the R.layout.layout_item_home_device row. The
 * static inflate and bind methods either create the row or attach to an existing view, always
 * through ViewDataBinding. The variable setters are abstract, so a concrete subclass does the
 * actual view updates. The getters only return the fields those setters store.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView;
import com.obvovan.mfc.ralvirex.view.home.HomeDeviceListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceItemViewModel;

public abstract class LayoutItemHomeDeviceBinding extends ViewDataBinding {
  @NonNull
  public final MiniSuppliesLevelView cartridgeLevels;

  @NonNull
  public final FrameLayout communicationIcon;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final FrameLayout firmUpdateIcon;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Only the subclass setter writes this, so getVm returns null until setVm has been called.
   */
  @Bindable
  protected HomeDeviceItemViewModel mVm;

  /**
   * Click target for the row; null is allowed, and getCallback then returns null.
   */
  @Bindable
  protected HomeDeviceListAdapter.ItemClickListener mCallback;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The eight view
   * arguments must arrive in this order, because they are assigned positionally below.
   */
  protected LayoutItemHomeDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MiniSuppliesLevelView cartridgeLevels, FrameLayout communicationIcon,
      AppCompatTextView deviceName, FrameLayout firmUpdateIcon, AppCompatImageView imageView2,
      LinearLayoutCompat linearLayoutCompat, AppCompatTextView location, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartridgeLevels = cartridgeLevels;
    this.communicationIcon = communicationIcon;
    this.deviceName = deviceName;
    this.firmUpdateIcon = firmUpdateIcon;
    this.imageView2 = imageView2;
    this.linearLayoutCompat = linearLayoutCompat;
    this.location = location;
    this.textView = textView;
  }

  public abstract void setVm(@Nullable HomeDeviceItemViewModel vm);

  @Nullable
  public HomeDeviceItemViewModel getVm() {
    return mVm;
  }

  public abstract void setCallback(@Nullable HomeDeviceListAdapter.ItemClickListener callback);

  @Nullable
  public HomeDeviceListAdapter.ItemClickListener getCallback() {
    return mCallback;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and the row is not added to it.
   */
  @NonNull
  public static LayoutItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemHomeDeviceBinding>inflateInternal(inflater, R.layout.layout_item_home_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static LayoutItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemHomeDeviceBinding>inflateInternal(inflater, R.layout.layout_item_home_device, null, false, component);
  }

  /**
   * Expects a view already inflated from layout_item_home_device, since the component overload
   * below casts the result to this type.
   */
  @NonNull
  public static LayoutItemHomeDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemHomeDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemHomeDeviceBinding)bind(component, view, R.layout.layout_item_home_device);
  }
}
