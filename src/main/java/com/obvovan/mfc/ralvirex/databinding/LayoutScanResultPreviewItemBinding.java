/*
 * Declares the typed handle for the scan result preview item layout: four view references fixed at
 * construction and five bindable variables whose setters are abstract, so a concrete subclass
 * decides how each value reaches the views. Callers get an instance from inflate, which builds the
 * layout_scan_result_preview_item layout, or from bind, which wraps a view already built from it.
 * Each getter returns the field its setter last stored.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.scan.ScanImage;
import com.obvovan.mfc.ralvirex.view.scan.ScanResultPreviewListAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Subclasses must store each setter argument in the matching protected field, because the getters
 * here read those fields and nothing else.
 */
public abstract class LayoutScanResultPreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final ConstraintLayout previewItem;

  @NonNull
  public final AppCompatTextView textView42;

  @NonNull
  public final AppCompatImageView thumbnail;

  @Bindable
  protected ScanImage mImage;

  @Bindable
  protected Integer mIndex;

  /**
   * Together with mIndex this becomes the "index/count" text of textView42 in the subclass, so an
   * index of 3 and a count of 7 show "3/7".
   */
  @Bindable
  protected Integer mCount;

  /**
   * Supplies the click targets for the thumbnail and the close button, and the LiveData flags that
   * enable them. It may be null, and then clicks do nothing.
   */
  @Bindable
  protected ScanResultPreviewListAdapter.SelectCallback mCallback;

  @Bindable
  protected Boolean mHasEditButton;

  /**
   * _localFieldCount tells the base class how many observable values the subclass will register.
   * The view arguments come from the subclass's lookup in the inflated layout.
   */
  protected LayoutScanResultPreviewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton closeButton, ConstraintLayout previewItem,
      AppCompatTextView textView42, AppCompatImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.previewItem = previewItem;
    this.textView42 = textView42;
    this.thumbnail = thumbnail;
  }

  public abstract void setImage(@Nullable ScanImage image);

  @Nullable
  public ScanImage getImage() {
    return mImage;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  public abstract void setCallback(@Nullable ScanResultPreviewListAdapter.SelectCallback callback);

  @Nullable
  public ScanResultPreviewListAdapter.SelectCallback getCallback() {
    return mCallback;
  }

  public abstract void setHasEditButton(@Nullable Boolean hasEditButton);

  @Nullable
  public Boolean getHasEditButton() {
    return mHasEditButton;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller adds the returned view itself.
   */
  @NonNull
  public static LayoutScanResultPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScanResultPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutScanResultPreviewItemBinding>inflateInternal(inflater, R.layout.layout_scan_result_preview_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are not resolved
   * against any container.
   */
  @NonNull
  public static LayoutScanResultPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScanResultPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutScanResultPreviewItemBinding>inflateInternal(inflater, R.layout.layout_scan_result_preview_item, null, false, component);
  }

  /**
   * Expects the root view of a layout_scan_result_preview_item inflation.
   */
  public static LayoutScanResultPreviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScanResultPreviewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutScanResultPreviewItemBinding)bind(component, view, R.layout.layout_scan_result_preview_item);
  }
}
