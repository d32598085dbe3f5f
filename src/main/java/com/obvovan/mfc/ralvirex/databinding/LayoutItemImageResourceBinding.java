/*
 * Binding base for R.layout.layout_item_image_resource, with one image view and one bindable
 * String, mImageRes. Instances are created through the static inflate and bind methods.
 * setImageRes is abstract, so the subclass decides how the string reaches imageView10.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public abstract class LayoutItemImageResourceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView10;

  /**
   * Holds a String, not a resource id. The getter returns whatever setImageRes last stored, or
   * null before any call.
   */
  @Bindable
  protected String mImageRes;

  /**
   * Passes _localFieldCount straight to ViewDataBinding. The image view must already have been
   * located in the inflated tree.
   */
  protected LayoutItemImageResourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView10 = imageView10;
  }

  public abstract void setImageRes(@Nullable String imageRes);

  @Nullable
  public String getImageRes() {
    return mImageRes;
  }

  /**
   * Delegates with the default component. root may be null; attachToRoot true adds the inflated
   * view to root.
   */
  @NonNull
  public static LayoutItemImageResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemImageResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemImageResourceBinding>inflateInternal(inflater, R.layout.layout_item_image_resource, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemImageResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemImageResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemImageResourceBinding>inflateInternal(inflater, R.layout.layout_item_image_resource, null, false, component);
  }

  /**
   * The view must come from layout_item_image_resource, because the component overload casts the
   * result to this type.
   */
  @NonNull
  public static LayoutItemImageResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemImageResourceBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemImageResourceBinding)bind(component, view, R.layout.layout_item_image_resource);
  }
}
