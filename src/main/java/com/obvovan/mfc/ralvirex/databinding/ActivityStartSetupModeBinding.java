/*
 * Defines the binding type for the start-setup-mode screen, exposing its Lottie animation view,
 * image, three text views and the confirm, FAQ and support-FAQ buttons as final fields, plus a
 * StartSetupModeViewModel set through setVm. All inflate and bind overloads resolve to
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_start_setup_mode; the overloads
 * without a component fill in DataBindingUtil's default one. Subclasses implement setVm and decide
 * how the view model reaches the views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.StartSetupModeViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityStartSetupModeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final AppCompatTextView appCompatTextView5;

  @NonNull
  public final MaterialButton buttonConfirm;

  @NonNull
  public final MaterialButton buttonFAQ;

  @NonNull
  public final MaterialButton buttonSupportFAQ;

  @NonNull
  public final AppCompatTextView textView46;

  /**
   * Set by the subclass's setVm and returned by getVm, which yields null until a view model has
   * been assigned.
   */
  @Bindable
  protected StartSetupModeViewModel mVm;

  /**
   * Each view parameter is stored in the public field of the same name; callers must pass them in
   * this exact order, since several share the same type and a swap would not be caught.
   */
  protected ActivityStartSetupModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView,
      AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView4,
      AppCompatTextView appCompatTextView5, MaterialButton buttonConfirm, MaterialButton buttonFAQ,
      MaterialButton buttonSupportFAQ, AppCompatTextView textView46) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.appCompatImageView3 = appCompatImageView3;
    this.appCompatTextView4 = appCompatTextView4;
    this.appCompatTextView5 = appCompatTextView5;
    this.buttonConfirm = buttonConfirm;
    this.buttonFAQ = buttonFAQ;
    this.buttonSupportFAQ = buttonSupportFAQ;
    this.textView46 = textView46;
  }

  /**
   * Concrete bindings implement this; the variable is nullable, so implementations must cope with
   * a cleared view model.
   */
  public abstract void setVm(@Nullable StartSetupModeViewModel vm);

  @Nullable
  public StartSetupModeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityStartSetupModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component so both paths inflate the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartSetupModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root merely provides
    // layout parameters.
    return ViewDataBinding.<ActivityStartSetupModeBinding>inflateInternal(inflater, R.layout.activity_start_setup_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStartSetupModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartSetupModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the result is a standalone tree the caller
    // attaches itself.
    return ViewDataBinding.<ActivityStartSetupModeBinding>inflateInternal(inflater, R.layout.activity_start_setup_mode, null, false, component);
  }

  @NonNull
  public static ActivityStartSetupModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartSetupModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree; the cast assumes the view was inflated from
    // activity_start_setup_mode.
    return (ActivityStartSetupModeBinding)bind(component, view, R.layout.activity_start_setup_mode);
  }
}
