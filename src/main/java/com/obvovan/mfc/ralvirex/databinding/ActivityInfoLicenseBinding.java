/*
 * Binding base for the activity_info_license layout. It exposes no views, only two bindable
 * variables: a license view model and a license list adapter. A subclass stores each one through
 * its setter, and each is read back through its getter. Instances come from inflating the layout
 * or binding an existing view. Every overload routes to ViewDataBinding with
 * R.layout.activity_info_license, using the default binding component when the caller supplies
 * none.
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
import com.obvovan.mfc.ralvirex.view.info.LicenseListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoLicenseViewModel;

public abstract class ActivityInfoLicenseBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setVm stores a model.
   */
  @Bindable
  protected InfoLicenseViewModel mVm;

  /**
   * Null until a subclass's setAdapter stores one.
   */
  @Bindable
  protected LicenseListAdapter mAdapter;

  /**
   * Takes no views, so callers reach the layout only through the root view held by the base class.
   */
  protected ActivityInfoLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable InfoLicenseViewModel vm);

  @Nullable
  public InfoLicenseViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable LicenseListAdapter adapter);

  @Nullable
  public LicenseListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityInfoLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityInfoLicenseBinding)ViewDataBinding.<ActivityInfoLicenseBinding>inflateInternal(inflater, R.layout.activity_info_license, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view to a
   * hierarchy.
   */
  @NonNull
  public static ActivityInfoLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityInfoLicenseBinding)ViewDataBinding.<ActivityInfoLicenseBinding>inflateInternal(inflater, R.layout.activity_info_license, null, false, bindingComponent);
  }

  /**
   * Wraps a view that already holds the activity_info_license layout, using the default binding
   * component.
   */
  public static ActivityInfoLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoLicenseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityInfoLicenseBinding)bind(bindingComponent, view, R.layout.activity_info_license);
  }
}
