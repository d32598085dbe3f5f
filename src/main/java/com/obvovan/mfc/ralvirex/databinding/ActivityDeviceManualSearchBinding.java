/*
 * Declares the binding for the manual-search screen: eight view references, the bindable view
 * model, and static helpers that either inflate activity_device_manual_search or bind a view that
 * already exists. A subclass supplies setVm and the update logic. The helpers that take no
 * component argument pass DataBindingUtil.getDefaultComponent() to the component-taking overloads,
 * and those overloads end in a shared internal call keyed by the layout id.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityDeviceManualSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button6;

  @NonNull
  public final TextInputLayout editText;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final LinearLayoutCompat searchPanel;

  @NonNull
  public final AppCompatTextView textView26;

  @NonNull
  public final AppCompatTextView textView27;

  @NonNull
  public final AppCompatTextView textView28;

  @Bindable
  protected DeviceManualSearchViewModel mVm;

  /**
   * The caller passes in the views already found in the layout, and _localFieldCount sets how many
   * observable slots the base class tracks.
   */
  protected ActivityDeviceManualSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button6, TextInputLayout editText, AppCompatImageView imageView4,
      ProgressBar progressBar3, LinearLayoutCompat searchPanel, AppCompatTextView textView26,
      AppCompatTextView textView27, AppCompatTextView textView28) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button6 = button6;
    this.editText = editText;
    this.imageView4 = imageView4;
    this.progressBar3 = progressBar3;
    this.searchPanel = searchPanel;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
  }

  /**
   * Abstract, so each implementation decides how a new view model is stored and applied.
   */
  public abstract void setVm(@Nullable DeviceManualSearchViewModel vm);

  @Nullable
  public DeviceManualSearchViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot keeps its usual inflater meaning: when it is true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static ActivityDeviceManualSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManualSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths pass the same layout id, so the result is always built from
    // activity_device_manual_search.
    return ViewDataBinding.<ActivityDeviceManualSearchBinding>inflateInternal(inflater, R.layout.activity_device_manual_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add the root view itself.
   */
  @NonNull
  public static ActivityDeviceManualSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManualSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceManualSearchBinding>inflateInternal(inflater, R.layout.activity_device_manual_search, null, false, component);
  }

  /**
   * Meant for a view that has already been inflated from activity_device_manual_search; the
   * default component is used.
   */
  public static ActivityDeviceManualSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceManualSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is keyed by the layout id, and its result is cast to this type.
    return (ActivityDeviceManualSearchBinding)bind(component, view, R.layout.activity_device_manual_search);
  }
}
