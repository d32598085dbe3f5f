/*
 * Declares the abstract binding for the fragment_home layout. It holds nine views from that layout
 * as final fields, plus four bindable variables: a view model and three list adapters. The inflate
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one, and those hand the layout id to inflateInternal. bind follows the same pattern for a
 * view that already exists. Concrete subclasses implement the four setters, and the getters only
 * return the stored fields.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.home.HomeDeviceListAdapter;
import com.obvovan.mfc.ralvirex.view.home.HomeItemListAdapter;
import com.obvovan.mfc.ralvirex.view.home.HomeLargeItemListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonCustomize;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final View easyBuyBlankArea;

  @NonNull
  public final AppCompatImageButton easyBuyClose;

  @NonNull
  public final AppCompatImageView easyBuyIcon;

  @NonNull
  public final AppCompatTextView easyBuyTitle;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final ConstraintLayout tips;

  @NonNull
  public final RecyclerView topItemRecyclerView;

  @Bindable
  protected HomeViewModel mVm;

  @Bindable
  protected HomeItemListAdapter mItemAdapter;

  @Bindable
  protected HomeLargeItemListAdapter mTopItemAdapter;

  @Bindable
  protected HomeDeviceListAdapter mDeviceAdapter;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the nine views are stored exactly as
   * passed.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonCustomize, RecyclerView deviceRecyclerView, View easyBuyBlankArea,
      AppCompatImageButton easyBuyClose, AppCompatImageView easyBuyIcon,
      AppCompatTextView easyBuyTitle, RecyclerView itemRecyclerView, ConstraintLayout tips,
      RecyclerView topItemRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCustomize = buttonCustomize;
    this.deviceRecyclerView = deviceRecyclerView;
    this.easyBuyBlankArea = easyBuyBlankArea;
    this.easyBuyClose = easyBuyClose;
    this.easyBuyIcon = easyBuyIcon;
    this.easyBuyTitle = easyBuyTitle;
    this.itemRecyclerView = itemRecyclerView;
    this.tips = tips;
    this.topItemRecyclerView = topItemRecyclerView;
  }

  /**
   * A concrete binding implements this; getVm returns whatever that setter stored, and null until
   * one is set.
   */
  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  public abstract void setItemAdapter(@Nullable HomeItemListAdapter itemAdapter);

  @Nullable
  public HomeItemListAdapter getItemAdapter() {
    return mItemAdapter;
  }

  public abstract void setTopItemAdapter(@Nullable HomeLargeItemListAdapter topItemAdapter);

  @Nullable
  public HomeLargeItemListAdapter getTopItemAdapter() {
    return mTopItemAdapter;
  }

  public abstract void setDeviceAdapter(@Nullable HomeDeviceListAdapter deviceAdapter);

  @Nullable
  public HomeDeviceListAdapter getDeviceAdapter() {
    return mDeviceAdapter;
  }

  /**
   * With attachToRoot false and a parent given, the parent only supplies layout parameters, as
   * LayoutInflater does.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_home and returns the result typed as this binding.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * For a view already inflated from fragment_home; the cast in the overload below assumes the
   * view really came from that layout.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
