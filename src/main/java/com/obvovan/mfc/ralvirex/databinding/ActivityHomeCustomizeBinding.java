/*
 * Declares the binding for the activity_home_customize layout. It exposes the layout's
 * RecyclerView as a final field and keeps a HomeCustomizeViewModel and a
 * HomeItemCustomizeListAdapter as @Bindable fields, whose setters a concrete subclass supplies.
 * Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_home_customize; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeCustomizeViewModel;

public abstract class ActivityHomeCustomizeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected HomeCustomizeViewModel mVm;

  @Bindable
  protected HomeItemCustomizeListAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. recyclerView is
   * stored once here and does not change afterwards.
   */
  protected ActivityHomeCustomizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable HomeCustomizeViewModel vm);

  @Nullable
  public HomeCustomizeViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable HomeItemCustomizeListAdapter adapter);

  @Nullable
  public HomeItemCustomizeListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root as a child; root may be null.
   */
  @NonNull
  public static ActivityHomeCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeCustomizeBinding>inflateInternal(inflater, R.layout.activity_home_customize, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityHomeCustomizeBinding>inflateInternal(inflater, R.layout.activity_home_customize, null, false, component);
  }

  @NonNull
  public static ActivityHomeCustomizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCustomizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_home_customize. The layout id is passed
    // so that the binding class registered for that layout is chosen.
    return (ActivityHomeCustomizeBinding)bind(component, view, R.layout.activity_home_customize);
  }
}
