/*
 * Holds the id-mapped views of the activity_remote_scan_setting layout, among them four radio
 * groups and a text input, along with the RemoteScanSettingViewModel that a subclass binds to
 * them. A subclass finds the views and hands them to the constructor, which stores each in a final
 * field exactly once. Static factories inflate the layout or bind an existing view. The shorter
 * overloads forward DataBindingUtil's default component to the deprecated ones.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityRemoteScanSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonDone;

  @NonNull
  public final TextInputLayout editText;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RadioGroup selectionColor;

  @NonNull
  public final RadioGroup selectionDuplex;

  @NonNull
  public final RadioGroup selectionResolution;

  @NonNull
  public final RadioGroup selectionSize;

  @NonNull
  public final AppCompatTextView textDuplexTitle;

  @Bindable
  protected RemoteScanSettingViewModel mVm;

  /**
   * _localFieldCount reserves observable slots in the base class for the subclass. The remaining
   * arguments must be the views for these ids, in this order.
   */
  protected ActivityRemoteScanSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonDone, TextInputLayout editText,
      ProgressBar progressBar3, RadioGroup selectionColor, RadioGroup selectionDuplex,
      RadioGroup selectionResolution, RadioGroup selectionSize, AppCompatTextView textDuplexTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.editText = editText;
    this.progressBar3 = progressBar3;
    this.selectionColor = selectionColor;
    this.selectionDuplex = selectionDuplex;
    this.selectionResolution = selectionResolution;
    this.selectionSize = selectionSize;
    this.textDuplexTitle = textDuplexTitle;
  }

  /**
   * Subclasses decide whether setting the model marks views dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable RemoteScanSettingViewModel vm);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public RemoteScanSettingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRemoteScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_remote_scan_setting through the base class. root and attachToRoot
    // have their LayoutInflater meaning.
    return ViewDataBinding.<ActivityRemoteScanSettingBinding>inflateInternal(inflater, R.layout.activity_remote_scan_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteScanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view comes back detached and has no layout params from a
    // parent.
    return ViewDataBinding.<ActivityRemoteScanSettingBinding>inflateInternal(inflater, R.layout.activity_remote_scan_setting, null, false, component);
  }

  @NonNull
  public static ActivityRemoteScanSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteScanSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view of this layout that already exists instead of inflating one, and casts the
    // result to this type.
    return (ActivityRemoteScanSettingBinding)bind(component, view, R.layout.activity_remote_scan_setting);
  }
}
