/*
 * Declares the binding for the access-point connection setup layout. It has a bindable view model
 * reference and no view fields; a subclass implements setVm and the binding logic. Static inflate
 * and bind helpers create or attach it for R.layout.activity_connect_setup_ap, using the default
 * binding component or a given one.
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

public abstract class ActivityConnectSetupApBinding extends ViewDataBinding {
  protected ActivityConnectSetupApBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view references are passed in; the local field count tells the base class how many
    // observable slots to reserve.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected ConnectSetupApViewModel mVm;

  /**
   * @return The bound view model.
   */
  @Nullable
  public ConnectSetupApViewModel getVm() {
    return mVm;
  }

  /**
   * Sets the bound view model.
   *
   * @param vm The view model.
   */
  public abstract void setVm(@Nullable ConnectSetupApViewModel vm);

  @NonNull
  public static ActivityConnectSetupApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectSetupApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectSetupApBinding>inflateInternal(inflater, R.layout.activity_connect_setup_ap, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectSetupApBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectSetupApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the view is created detached.
    return ViewDataBinding.<ActivityConnectSetupApBinding>inflateInternal(inflater, R.layout.activity_connect_setup_ap, null, false, component);
  }

  @NonNull
  public static ActivityConnectSetupApBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectSetupApBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_connect_setup_ap.
    return (ActivityConnectSetupApBinding)bind(component, view, R.layout.activity_connect_setup_ap);
  }
}
