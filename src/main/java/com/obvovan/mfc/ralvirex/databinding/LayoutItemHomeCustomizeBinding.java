/*
 * Declares the binding for a customize list item: it holds the HomeItemViewModel and
 * ItemClickListener variables, exposes the checkbox and drag-handle views, and offers static
 * factories that inflate or bind layout_item_home_customize. Subclasses implement the setters and
 * decide how the variables reach the views.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.obvovan.mfc.ralvirex.R;

public abstract class LayoutItemHomeCustomizeBinding extends androidx.databinding.ViewDataBinding {
  // variables
  @Bindable
  protected com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel mVm;
  @Bindable
  protected com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter.ItemClickListener mCallback;
  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox appCompatCheckBox;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView handleView;

  /**
   * The local field count lets the base class size its table of observed fields; the two views
   * arrive already resolved by the subclass.
   */
  protected LayoutItemHomeCustomizeBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatCheckBox appCompatCheckBox
      , androidx.appcompat.widget.AppCompatImageView handleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatCheckBox = appCompatCheckBox;
    this.handleView = handleView;
  }
  //getters and abstract setters
  public abstract void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel Vm);
  @Nullable
  public com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel getVm() {
    // Returns the last view model set, which may be null.
    return mVm;
  }
  public abstract void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter.ItemClickListener Callback);
  @Nullable
  public com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter.ItemClickListener getCallback() {
    return mCallback;
  }
  // Static factory methods
  @NonNull
  public static LayoutItemHomeCustomizeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; when attachToRoot is true the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutItemHomeCustomizeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
    // inflateInternal inflates the layout and returns the binding object created for it, typed as
    // this class.
    return androidx.databinding.ViewDataBinding.<LayoutItemHomeCustomizeBinding>inflateInternal(inflater, R.layout.layout_item_home_customize, root, attachToRoot, component);
  }
  @NonNull
  public static LayoutItemHomeCustomizeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With no parent the layout is inflated detached, so layout params from a parent are not
    // applied.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutItemHomeCustomizeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
    return androidx.databinding.ViewDataBinding.<LayoutItemHomeCustomizeBinding>inflateInternal(inflater, R.layout.layout_item_home_customize, null, false, component);
  }
  @NonNull
  public static LayoutItemHomeCustomizeBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutItemHomeCustomizeBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
    // Wraps an already inflated view of this layout, casting the binding the library returns for
    // that layout id.
    return (LayoutItemHomeCustomizeBinding)bind(component, view, R.layout.layout_item_home_customize);
  }
}
