/*
 * Holds typed references to the views of the activity_scan layout and three bound variables: a
 * ScanViewModel, a ScanResultPreviewListAdapter and a ScanOptionListAdapter. Instances come from
 * the static inflate and bind methods. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, which inflate or bind R.layout.activity_scan through
 * ViewDataBinding. The three setters are abstract, so a concrete subclass decides how setting a
 * variable updates the views. Each getter returns the last value stored in its field, or null
 * before any set.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.scan.ScanOptionListAdapter;
import com.obvovan.mfc.ralvirex.view.scan.ScanResultPreviewListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewModel;
import com.obvovan.mint.ProgressButton;

/**
 * Every view field is final and assigned once in the constructor, so a binding stays tied to one
 * inflated view tree for its whole life.
 */
public abstract class ActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton bottonclose;

  @NonNull
  public final AppCompatImageButton buttonOption;

  @NonNull
  public final ProgressButton executeButton;

  @NonNull
  public final View guideline;

  @NonNull
  public final LinearLayoutCompat messageview;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final RecyclerView preview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat scanDeviceStatus;

  @NonNull
  public final AppCompatTextView textView49;

  @NonNull
  public final AppCompatTextView textView50;

  /**
   * Null until setVm runs; getVm returns whatever the subclass last stored here.
   */
  @Bindable
  protected ScanViewModel mVm;

  /**
   * Kept as a bindable variable beside the view model, so the layout can reach the adapter the
   * same way it reaches vm; null until setAdapter runs.
   */
  @Bindable
  protected ScanResultPreviewListAdapter mAdapter;

  /**
   * Separate variable from mAdapter with its own type; setting one never changes the other.
   */
  @Bindable
  protected ScanOptionListAdapter mOptionAdapter;

  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton bottonclose, AppCompatImageButton buttonOption,
      ProgressButton executeButton, View guideline, LinearLayoutCompat messageview,
      RecyclerView options, RecyclerView preview, ProgressBar progressBar,
      LinearLayoutCompat scanDeviceStatus, AppCompatTextView textView49,
      AppCompatTextView textView50) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottonclose = bottonclose;
    this.buttonOption = buttonOption;
    this.executeButton = executeButton;
    this.guideline = guideline;
    this.messageview = messageview;
    this.options = options;
    this.preview = preview;
    this.progressBar = progressBar;
    this.scanDeviceStatus = scanDeviceStatus;
    this.textView49 = textView49;
    this.textView50 = textView50;
  }

  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so the result depends on whatever
    // default has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // inflated view is also added to root.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent container, so the root view gets no layout parameters from one.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_scan layout, or the cast cannot hold.
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }

  @Nullable
  public ScanViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract: the subclass stores the model and decides what rebinding follows.
   */
  public abstract void setVm(@Nullable ScanViewModel vm);

  @Nullable
  public ScanResultPreviewListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Abstract like setVm; it replaces only mAdapter.
   */
  public abstract void setAdapter(@Nullable ScanResultPreviewListAdapter adapter);

  @Nullable
  public ScanOptionListAdapter getOptionAdapter() {
    return mOptionAdapter;
  }

  /**
   * Abstract like setVm; it replaces only mOptionAdapter.
   */
  public abstract void setOptionAdapter(@Nullable ScanOptionListAdapter optionAdapter);
}
