/*
 * Declares the view fields and bindable inputs for a page-range item layout: a toggle, a page
 * label, the container and a thumbnail. The static inflate and bind methods create or attach an
 * instance for layout_print_page_range_item. A subclass supplies the setters that store each input
 * and schedule view updates, and the getters here just return the stored fields.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem;

public abstract class LayoutPrintPageRangeItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor from the views found in the
   * layout.
   */
  @NonNull
  public final AppCompatToggleButton checkbox;

  @NonNull
  public final AppCompatTextView pageIndex;

  @NonNull
  public final ConstraintLayout pageItem;

  @NonNull
  public final AppCompatImageView thumbnail;

  /**
   * The inputs are protected so subclass setters can write them directly. Each starts null until
   * set, and the boxed types can hold null.
   */
  @Bindable
  protected PrintPageRangeItem mItem;

  @Bindable
  protected Boolean mLarge;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected Integer mCount;

  @Bindable
  protected PrintPageRangeAdapter.SelectCallback mCallback;

  /**
   * Hands the root and the local field count to ViewDataBinding before keeping the four views.
   */
  protected LayoutPrintPageRangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatToggleButton checkbox, AppCompatTextView pageIndex, ConstraintLayout pageItem,
      AppCompatImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.pageIndex = pageIndex;
    this.pageItem = pageItem;
    this.thumbnail = thumbnail;
  }

  public abstract void setItem(@Nullable PrintPageRangeItem item);

  public PrintPageRangeItem getItem() {
    return mItem;
  }

  public abstract void setLarge(@Nullable Boolean large);

  public Boolean getLarge() {
    return mLarge;
  }

  public abstract void setIndex(@Nullable Integer index);

  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setCount(@Nullable Integer count);

  public Integer getCount() {
    return mCount;
  }

  public abstract void setCallback(@Nullable PrintPageRangeAdapter.SelectCallback callback);

  public PrintPageRangeAdapter.SelectCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static LayoutPrintPageRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the deprecated four-argument overload still does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPrintPageRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_print_page_range_item under root, attaching it only when
    // attachToRoot is true, and returns the binding for the new view.
    return ViewDataBinding.<LayoutPrintPageRangeItemBinding>inflateInternal(inflater, R.layout.layout_print_page_range_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPrintPageRangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPrintPageRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the new view stays detached and the caller must add it.
    return ViewDataBinding.<LayoutPrintPageRangeItemBinding>inflateInternal(inflater, R.layout.layout_print_page_range_item, null, false, component);
  }

  public static LayoutPrintPageRangeItemBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPrintPageRangeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from layout_print_page_range_item, whose id lets
    // ViewDataBinding choose the matching binding class.
    return (LayoutPrintPageRangeItemBinding)bind(component, view, R.layout.layout_print_page_range_item);
  }
}
