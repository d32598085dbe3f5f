/*
 * Exposes the two buttons of the activity_setup_no_support_help layout and holds the
 * SetupNoSupportHelpViewModel that the layout reads. Callers get an instance through inflate or
 * bind. Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to
 * its deprecated counterpart, which hands this layout's resource id to the ViewDataBinding base. A
 * concrete subclass supplies setVm, and getVm returns whatever was last stored in mVm.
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
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupNoSupportHelpViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ActivitySetupNoSupportHelpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConnected;

  @NonNull
  public final MaterialButton buttonSupport;

  /**
   * Written by the subclass's setVm and null until a view model is set, which is why getVm is
   * marked nullable.
   */
  @Bindable
  protected SetupNoSupportHelpViewModel mVm;

  /**
   * _localFieldCount goes straight to the base class, which sizes its table of observed fields
   * from it; the subclass locates both buttons in the inflated tree before calling this
   * constructor.
   */
  protected ActivitySetupNoSupportHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonConnected, MaterialButton buttonSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConnected = buttonConnected;
    this.buttonSupport = buttonSupport;
  }

  public abstract void setVm(@Nullable SetupNoSupportHelpViewModel vm);

  @Nullable
  public SetupNoSupportHelpViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySetupNoSupportHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupNoSupportHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view is not added to root, though root can still supply
    // layout parameters.
    return ViewDataBinding.<ActivitySetupNoSupportHelpBinding>inflateInternal(inflater, R.layout.activity_setup_no_support_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetupNoSupportHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupNoSupportHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container and is attached
    // nowhere.
    return ViewDataBinding.<ActivitySetupNoSupportHelpBinding>inflateInternal(inflater, R.layout.activity_setup_no_support_help, null, false, component);
  }

  @NonNull
  public static ActivitySetupNoSupportHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupNoSupportHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view whose layout is activity_setup_no_support_help, because the
    // base bind resolves the binding class from that layout id.
    return (ActivitySetupNoSupportHelpBinding)bind(component, view, R.layout.activity_setup_no_support_help);
  }
}
