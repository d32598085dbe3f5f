/*
 * Declares the typed binding for the check-fw progress layout. It exposes a ProgressBar and a
 * TextView and keeps a DeviceSelectionCheckFWViewModel in a bindable field, with setVm left to a
 * concrete subclass. Every inflate and bind overload goes to ViewDataBinding with
 * R.layout.layout_check_fw_progress, using the default component from DataBindingUtil when none is
 * given.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel;

public abstract class LayoutCheckFwProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar8;

  @NonNull
  public final TextView textView44;

  /**
   * Holds the model last passed to setVm; getVm returns it as is, null included.
   */
  @Bindable
  protected DeviceSelectionCheckFWViewModel mVm;

  /**
   * The subclass finds and casts the two views; this constructor stores them and passes the
   * observer slot count to the base class.
   */
  protected LayoutCheckFwProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar8, TextView textView44) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar8 = progressBar8;
    this.textView44 = textView44;
  }

  public abstract void setVm(@Nullable DeviceSelectionCheckFWViewModel vm);

  @Nullable
  public DeviceSelectionCheckFWViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutCheckFwProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, the default from DataBindingUtil is used, so both overloads
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckFwProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCheckFwProgressBinding>inflateInternal(inflater, R.layout.layout_check_fw_progress, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCheckFwProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckFwProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned unattached.
    return ViewDataBinding.<LayoutCheckFwProgressBinding>inflateInternal(inflater, R.layout.layout_check_fw_progress, null, false, component);
  }

  public static LayoutCheckFwProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCheckFwProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from this layout and casts the result to this type.
    return (LayoutCheckFwProgressBinding)bind(component, view, R.layout.layout_check_fw_progress);
  }
}
