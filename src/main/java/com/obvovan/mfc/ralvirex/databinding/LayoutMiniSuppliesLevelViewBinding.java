/*
 * Declares the binding type for the mini supplies level layout: five MiniSupplyLevelBarView
 * references handed in by a subclass constructor, plus static inflate and bind helpers that create
 * a binding for that layout or attach one to an existing view. The overloads that are not
 * deprecated pass DataBindingUtil's default component to their deprecated counterparts, which call
 * ViewDataBinding with the layout resource id.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.device.MiniSupplyLevelBarView;

public abstract class LayoutMiniSuppliesLevelViewBinding extends ViewDataBinding {
  /**
   * These final fields are set once by the constructor, from the views the subclass maps out of
   * the inflated layout.
   */
  @NonNull
  public final MiniSupplyLevelBarView supplyLevelBar0;

  @NonNull
  public final MiniSupplyLevelBarView supplyLevelBar1;

  @NonNull
  public final MiniSupplyLevelBarView supplyLevelBar2;

  @NonNull
  public final MiniSupplyLevelBarView supplyLevelBar3;

  @NonNull
  public final MiniSupplyLevelBarView supplyLevelBarX;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks;
   * LayoutMiniSuppliesLevelViewBindingImpl passes 0.
   */
  protected LayoutMiniSuppliesLevelViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MiniSupplyLevelBarView supplyLevelBar0, MiniSupplyLevelBarView supplyLevelBar1,
      MiniSupplyLevelBarView supplyLevelBar2, MiniSupplyLevelBarView supplyLevelBar3,
      MiniSupplyLevelBarView supplyLevelBarX) {
    super(_bindingComponent, _root, _localFieldCount);
    this.supplyLevelBar0 = supplyLevelBar0;
    this.supplyLevelBar1 = supplyLevelBar1;
    this.supplyLevelBar2 = supplyLevelBar2;
    this.supplyLevelBar3 = supplyLevelBar3;
    this.supplyLevelBarX = supplyLevelBarX;
  }

  /**
   * Uses the default DataBindingComponent and otherwise behaves like the four-argument overload.
   */
  @NonNull
  public static LayoutMiniSuppliesLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMiniSuppliesLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMiniSuppliesLevelViewBinding>inflateInternal(inflater, R.layout.layout_mini_supplies_level_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static LayoutMiniSuppliesLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMiniSuppliesLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMiniSuppliesLevelViewBinding>inflateInternal(inflater, R.layout.layout_mini_supplies_level_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one; the cast
   * assumes the view came from layout_mini_supplies_level_view.
   */
  public static LayoutMiniSuppliesLevelViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMiniSuppliesLevelViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutMiniSuppliesLevelViewBinding)bind(component, view, R.layout.layout_mini_supplies_level_view);
  }
}
