/*
 * Declares the typed view holder for the activity_edit layout, exposing the reset button, the tab
 * layout with three tab items, the image editor and a bindable EditViewModel slot whose setter a
 * subclass implements. Every static inflate and bind overload ends in a ViewDataBinding helper
 * called with R.layout.activity_edit, and the overloads without a component argument pass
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
import com.obvovan.mfc.ralvirex.view.edit.ImageEditor;
import com.obvovan.mfc.ralvirex.viewmodel.edit.EditViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract so a subclass supplies setVm and the rebinding logic; the public final view fields are
 * assigned once, in the constructor, from views found in the inflated layout.
 */
public abstract class ActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonReset;

  @NonNull
  public final TabLayout editTabLayout;

  @NonNull
  public final ImageEditor imageEditor;

  @NonNull
  public final TabItem tabCenter;

  @NonNull
  public final TabItem tabLeft;

  @NonNull
  public final TabItem tabRight;

  /**
   * Holds the view model given to setVm; it stays null until a subclass setter assigns it, so
   * getVm can return null.
   */
  @Bindable
  protected EditViewModel mVm;

  protected ActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonReset, TabLayout editTabLayout, ImageEditor imageEditor,
      TabItem tabCenter, TabItem tabLeft, TabItem tabRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonReset = buttonReset;
    this.editTabLayout = editTabLayout;
    this.imageEditor = imageEditor;
    this.tabCenter = tabCenter;
    this.tabLeft = tabLeft;
    this.tabRight = tabRight;
  }

  public abstract void setVm(@Nullable EditViewModel vm);

  @Nullable
  public EditViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so callers need
    // not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached to any
    // view group and the caller must add it, for example through setContentView.
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, null, false, component);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the activity_edit layout id and casts the result to
    // this type.
    return (ActivityEditBinding)bind(component, view, R.layout.activity_edit);
  }
}
