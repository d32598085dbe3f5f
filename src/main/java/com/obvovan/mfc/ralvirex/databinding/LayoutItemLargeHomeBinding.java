/*
 * Binding base for R.layout.layout_item_large_home, exposing imageView3 and textView7 plus two
 * bindable variables, a HomeItemViewModel and a HomeItemClickListener. The static factories
 * inflate or bind the layout through ViewDataBinding. setVm and setCallback are abstract and left
 * to a concrete subclass, while the getters just return the stored fields.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel;

public abstract class LayoutItemLargeHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatTextView textView7;

  /**
   * Stays null until the subclass setter stores a value; getVm returns it as is.
   */
  @Bindable
  protected HomeItemViewModel mVm;

  /**
   * May be null; getCallback returns it unchanged.
   */
  @Bindable
  protected HomeItemClickListener mCallback;

  /**
   * Both views arrive already located in the inflated tree, and _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected LayoutItemLargeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView3, AppCompatTextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.textView7 = textView7;
  }

  public abstract void setVm(@Nullable HomeItemViewModel vm);

  @Nullable
  public HomeItemViewModel getVm() {
    return mVm;
  }

  public abstract void setCallback(@Nullable HomeItemClickListener callback);

  @Nullable
  public HomeItemClickListener getCallback() {
    return mCallback;
  }

  /**
   * Uses the default component. attachToRoot true adds the item to root; false uses root only for
   * layout parameters.
   */
  @NonNull
  public static LayoutItemLargeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemLargeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemLargeHomeBinding>inflateInternal(inflater, R.layout.layout_item_large_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static LayoutItemLargeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemLargeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemLargeHomeBinding>inflateInternal(inflater, R.layout.layout_item_large_home, null, false, component);
  }

  /**
   * Valid only for a view inflated from layout_item_large_home, because the component overload
   * casts the result to this type.
   */
  @NonNull
  public static LayoutItemLargeHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemLargeHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemLargeHomeBinding)bind(component, view, R.layout.layout_item_large_home);
  }
}
