/*
 * Holds typed references to the views of the activity_scan_preview layout and two bound variables:
 * a ScanPreviewViewModel and a ScanPreviewListAdapter. The static inflate and bind methods are the
 * only ways to get an instance. The component-free overloads pass DataBindingUtil's default
 * component to the deprecated ones, which inflate or bind R.layout.activity_scan_preview through
 * ViewDataBinding. Both setters are abstract, so a concrete subclass decides what storing a
 * variable does to the views. The getters only return the stored field.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract because setVm and setAdapter have no body here; callers get a concrete subclass from
 * the factories.
 */
public abstract class ActivityScanPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton buttonAddScan;

  @NonNull
  public final FloatingActionButton buttonAddScan2;

  @NonNull
  public final AppCompatImageButton buttonEditLabel;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final MaterialButton formatJpeg;

  @NonNull
  public final MaterialButton formatPdf;

  @NonNull
  public final View guideline;

  @NonNull
  public final RecyclerView preview;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final MaterialButtonToggleGroup toggleButton;

  /**
   * Null until setVm stores a model; getVm just returns this field.
   */
  @Bindable
  protected ScanPreviewViewModel mVm;

  /**
   * Bound as a variable beside the view model, so the layout can refer to it; null until
   * setAdapter runs.
   */
  @Bindable
  protected ScanPreviewListAdapter mAdapter;

  /**
   * The subclass must pass the views in this order; each is stored as given with no check.
   */
  protected ActivityScanPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton buttonAddScan, FloatingActionButton buttonAddScan2,
      AppCompatImageButton buttonEditLabel, MaterialButton buttonShare, MaterialButton formatJpeg,
      MaterialButton formatPdf, View guideline, RecyclerView preview, AppCompatTextView textView3,
      MaterialButtonToggleGroup toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddScan = buttonAddScan;
    this.buttonAddScan2 = buttonAddScan2;
    this.buttonEditLabel = buttonEditLabel;
    this.buttonShare = buttonShare;
    this.formatJpeg = formatJpeg;
    this.formatPdf = formatPdf;
    this.guideline = guideline;
    this.preview = preview;
    this.textView3 = textView3;
    this.toggleButton = toggleButton;
  }

  public static ActivityScanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so the result depends on whatever
    // default has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // inflated view is also added to root.
    return ViewDataBinding.<ActivityScanPreviewBinding>inflateInternal(inflater, R.layout.activity_scan_preview, root, attachToRoot, component);
  }

  public static ActivityScanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent container, so the root view gets no layout parameters from one.
    return ViewDataBinding.<ActivityScanPreviewBinding>inflateInternal(inflater, R.layout.activity_scan_preview, null, false, component);
  }

  public static ActivityScanPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_scan_preview layout, or the cast cannot
    // hold.
    return (ActivityScanPreviewBinding)bind(component, view, R.layout.activity_scan_preview);
  }

  @Nullable
  public ScanPreviewViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract: the subclass stores the model and decides what rebinding follows.
   */
  public abstract void setVm(@Nullable ScanPreviewViewModel vm);

  @Nullable
  public ScanPreviewListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Abstract like setVm; it replaces only mAdapter.
   */
  public abstract void setAdapter(@Nullable ScanPreviewListAdapter adapter);
}
