/*
 * Gives typed access to the views of the activity_device_all_setting layout and to the
 * DeviceAllSettingViewModel bound to it. A concrete subclass locates the views, hands them to the
 * constructor and implements setVm. The static inflate and bind methods create an instance for
 * that one layout or attach one to it.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceAllSettingViewModel;

/**
 * Abstract, so the subclass decides how a new vm reaches the views, while this class only holds
 * the view references and the last model.
 */
public abstract class ActivityDeviceAllSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final AppCompatImageButton goBack;

  @NonNull
  public final AppCompatImageButton goForward;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageButton reload;

  @NonNull
  public final WebView webView;

  /**
   * Set only through the subclass's setVm; getVm returns null until then.
   */
  @Bindable
  protected DeviceAllSettingViewModel mVm;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; each view argument must already have
   * its field type and is stored once, since the fields are final.
   */
  protected ActivityDeviceAllSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout buttonLayout, AppCompatImageButton goBack,
      AppCompatImageButton goForward, ProgressBar progressBar, AppCompatImageButton reload,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.goBack = goBack;
    this.goForward = goForward;
    this.progressBar = progressBar;
    this.reload = reload;
    this.webView = webView;
  }

  public abstract void setVm(@Nullable DeviceAllSettingViewModel vm);

  @Nullable
  public DeviceAllSettingViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityDeviceAllSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAllSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceAllSettingBinding>inflateInternal(inflater, R.layout.activity_device_all_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static ActivityDeviceAllSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAllSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceAllSettingBinding>inflateInternal(inflater, R.layout.activity_device_all_setting, null, false, component);
  }

  @NonNull
  public static ActivityDeviceAllSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so view must be the root of an activity_device_all_setting
   * layout.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceAllSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceAllSettingBinding)bind(component, view, R.layout.activity_device_all_setting);
  }
}
