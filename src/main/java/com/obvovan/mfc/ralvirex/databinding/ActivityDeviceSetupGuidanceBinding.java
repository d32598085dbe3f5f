/*
 * Defines the binding for the activity_device_setup_guidance layout: it holds the image view,
 * button35 and textView10 found in the inflated layout, plus the DeviceSetupGuidanceViewModel
 * variable, and leaves setVm to subclasses. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the overloads without a component
 * supply DataBindingUtil's default one. bind attaches to a view that is already inflated. Callers
 * inflate or bind first, then pass a view model so that the subclass can route clicks to it.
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

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.DeviceSetupGuidanceViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityDeviceSetupGuidanceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final MaterialButton button35;

  @NonNull
  public final AppCompatTextView textView10;

  /**
   * Set by setVm in both subclasses; getVm returns null until a view model has been set.
   */
  @Bindable
  protected DeviceSetupGuidanceViewModel mVm;

  protected ActivityDeviceSetupGuidanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView, MaterialButton button35,
      AppCompatTextView textView10) {
    // Both subclasses pass 0 for _localFieldCount, because their onFieldChange observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.button35 = button35;
    this.textView10 = textView10;
  }

  public abstract void setVm(@Nullable DeviceSetupGuidanceViewModel vm);

  @Nullable
  public DeviceSetupGuidanceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDeviceSetupGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSetupGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityDeviceSetupGuidanceBinding>inflateInternal(inflater, R.layout.activity_device_setup_guidance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSetupGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSetupGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false leave the returned root detached, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ActivityDeviceSetupGuidanceBinding>inflateInternal(inflater, R.layout.activity_device_setup_guidance, null, false, component);
  }

  public static ActivityDeviceSetupGuidanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSetupGuidanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view; the cast assumes view
    // is the root of that layout.
    return (ActivityDeviceSetupGuidanceBinding)bind(component, view, R.layout.activity_device_setup_guidance);
  }
}
