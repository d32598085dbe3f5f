/*
 * Declares the four buttons of the activity_setup_help layout and the SetupHelpViewModel the
 * layout reads, shared by the default and sw600dp implementations. inflate and bind are the entry
 * points. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms, which pass R.layout.activity_setup_help to the base class. Each
 * implementation fills the button fields from its own bindings array and implements setVm.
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
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ActivitySetupHelpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConnected;

  @NonNull
  public final MaterialButton buttonNoFlash;

  @NonNull
  public final MaterialButton buttonNotCorrect;

  @NonNull
  public final MaterialButton buttonSupportFAQ;

  /**
   * Written only through an implementation's setVm; executeBindings reads it once per pass, and it
   * may be null.
   */
  @Bindable
  protected SetupHelpViewModel mVm;

  /**
   * The buttons arrive already resolved from the bindings array, whose slot for each button
   * differs between layout variants.
   */
  protected ActivitySetupHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConnected, MaterialButton buttonNoFlash, MaterialButton buttonNotCorrect,
      MaterialButton buttonSupportFAQ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConnected = buttonConnected;
    this.buttonNoFlash = buttonNoFlash;
    this.buttonNotCorrect = buttonNotCorrect;
    this.buttonSupportFAQ = buttonSupportFAQ;
  }

  public abstract void setVm(@Nullable SetupHelpViewModel vm);

  @Nullable
  public SetupHelpViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySetupHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view is not added to root, though root can still supply
    // layout parameters.
    return ViewDataBinding.<ActivitySetupHelpBinding>inflateInternal(inflater, R.layout.activity_setup_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetupHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given a container's layout
    // parameters.
    return ViewDataBinding.<ActivitySetupHelpBinding>inflateInternal(inflater, R.layout.activity_setup_help, null, false, component);
  }

  @NonNull
  public static ActivitySetupHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from activity_setup_help; the base bind picks the
    // implementation from that layout id.
    return (ActivitySetupHelpBinding)bind(component, view, R.layout.activity_setup_help);
  }
}
