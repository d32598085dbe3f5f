/*
 * Declares the typed binding for the access-point selection layout: public references to its three
 * views, the two bindable variables and the static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_select_ap, and bind wraps a view that is
 * already inflated; overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * setters are abstract so the concrete class can mark its dirty bits and request a rebind when a
 * variable changes.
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

/**
 * Extended by ActivitySelectApBindingImpl, which holds the update logic.
 */
public abstract class ActivitySelectApBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView buttonOtherNetwork;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView3;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  /**
   * Read back by the getters and written only through the subclass setters, which also schedule
   * the view update.
   */
  @Bindable
  protected com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel mVm;

  @Bindable
  protected com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter mAdapter;

  protected ActivitySelectApBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.appcompat.widget.AppCompatTextView buttonOtherNetwork,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView3,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh) {
    // _localFieldCount is the number of LiveData slots the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOtherNetwork = buttonOtherNetwork;
    this.recyclerView3 = recyclerView3;
    this.refresh = refresh;
  }

  public abstract void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel vm);

  @Nullable
  public com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(
      @Nullable com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter adapter);

  @Nullable
  public com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the inflated layout is added to root.
   */
  @NonNull
  public static ActivitySelectApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectApBinding>inflateInternal(inflater, R.layout.activity_select_ap, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static ActivitySelectApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectApBinding>inflateInternal(inflater, R.layout.activity_select_ap, null, false, component);
  }

  /**
   * Expects a view inflated from activity_select_ap; the layout id tells the binding lookup which
   * binding to build for that view.
   */
  @NonNull
  public static ActivitySelectApBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectApBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectApBinding)bind(component, view, R.layout.activity_select_ap);
  }
}
