/*
 * Declares the abstract binding for layout_connect_setup_ap_connecting, which keeps a
 * ConnectSetupApViewModel in mVm. Every inflate overload ends in inflateInternal with that layout
 * id. The bind overloads cast the binding obtained for an existing view, and the concrete subclass
 * implements setVm.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel;

public abstract class LayoutConnectSetupApConnectingBinding extends ViewDataBinding {
  @Bindable
  protected ConnectSetupApViewModel mVm;

  /**
   * The local field count goes straight to the base class and sizes its slots for observed values.
   */
  protected LayoutConnectSetupApConnectingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each implementation decides whether assigning the view model marks anything dirty or triggers
   * a rebind.
   */
  public abstract void setVm(@Nullable ConnectSetupApViewModel vm);

  @Nullable
  public ConnectSetupApViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutConnectSetupApConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectSetupApConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated layout to root.
    return ViewDataBinding.<LayoutConnectSetupApConnectingBinding>inflateInternal(inflater, R.layout.layout_connect_setup_ap_connecting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConnectSetupApConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectSetupApConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<LayoutConnectSetupApConnectingBinding>inflateInternal(inflater, R.layout.layout_connect_setup_ap_connecting, null, false, component);
  }

  public static LayoutConnectSetupApConnectingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConnectSetupApConnectingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_connect_setup_ap_connecting for the cast to this type to
    // hold.
    return (LayoutConnectSetupApConnectingBinding)bind(component, view, R.layout.layout_connect_setup_ap_connecting);
  }
}
