/*
 * Declares the binding for one scan-option row. It holds a title, a value and the clickable option
 * container, plus two bindable values: the option's view model and the callback a click reports
 * to. Instances come from the static inflate or bind factories. LayoutItemScanOptionBindingImpl
 * implements the abstract setters, and the getters return the stored fields. The deprecated
 * factories take an explicit binding component, which the other overloads fill from
 * DataBindingUtil's default.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.scan.ScanOptionListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionViewModel;

public abstract class LayoutItemScanOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView optionTitle;

  @NonNull
  public final AppCompatTextView optionValue;

  @NonNull
  public final ConstraintLayout scanOptionLayout;

  /**
   * Read on every rebind and again at click time, where it is the value handed to the callback.
   */
  @Bindable
  protected ScanOptionViewModel mOption;

  /**
   * Consulted only when the row is clicked; while it is null, clicks do nothing.
   */
  @Bindable
  protected ScanOptionListAdapter.SelectCallback mCallback;

  protected LayoutItemScanOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView optionTitle, AppCompatTextView optionValue,
      ConstraintLayout scanOptionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionTitle = optionTitle;
    this.optionValue = optionValue;
    this.scanOptionLayout = scanOptionLayout;
  }

  public abstract void setOption(@Nullable ScanOptionViewModel option);

  @Nullable
  public ScanOptionViewModel getOption() {
    return mOption;
  }

  public abstract void setCallback(@Nullable ScanOptionListAdapter.SelectCallback callback);

  @Nullable
  public ScanOptionListAdapter.SelectCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static LayoutItemScanOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemScanOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutItemScanOptionBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_item_scan_option, null, false, component);
  }

  /**
   * For list rows, pass the parent and false: the parent supplies layout params and the list
   * attaches the view.
   */
  @NonNull
  public static LayoutItemScanOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemScanOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutItemScanOptionBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_item_scan_option, root, attachToRoot, component);
  }

  /**
   * The view must be the root of layout_item_scan_option as inflated; it is wrapped, and no new
   * views are created.
   */
  @NonNull
  public static LayoutItemScanOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemScanOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutItemScanOptionBinding)bind(component, view, R.layout.layout_item_scan_option);
  }
}
