/*
 * Declares the views and bindable inputs for a print preview item layout: delete and edit floating
 * buttons, a container, two text views and a thumbnail. The static inflate and bind methods
 * produce or attach an instance for layout_print_preview_item. A subclass provides the setters for
 * the item, size flag, callback and edit-button flag, and the getters return the stored fields.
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
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LayoutPrintPreviewItemBinding extends ViewDataBinding {
  /**
   * The view references are final and filled once by the constructor from the inflated layout, so
   * they stay the same for the binding's life.
   */
  @NonNull
  public final FloatingActionButton deleteButton;

  @NonNull
  public final FloatingActionButton editButton;

  @NonNull
  public final ConstraintLayout previewItem;

  @NonNull
  public final AppCompatTextView textView42;

  @NonNull
  public final AppCompatTextView textView43;

  @NonNull
  public final AppCompatImageView thumbnail;

  /**
   * The inputs start null until a subclass setter writes them. The two flags are boxed Booleans
   * and can hold null as well as true or false.
   */
  @Bindable
  protected PrintPreviewItem mItem;

  @Bindable
  protected Boolean mLarge;

  @Bindable
  protected PrintPreviewListAdapter.SelectCallback mCallback;

  @Bindable
  protected Boolean mHasEditButton;

  protected LayoutPrintPreviewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton deleteButton, FloatingActionButton editButton,
      ConstraintLayout previewItem, AppCompatTextView textView42, AppCompatTextView textView43,
      AppCompatImageView thumbnail) {
    // Passes the root and local field count to ViewDataBinding before storing the six views.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.previewItem = previewItem;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.thumbnail = thumbnail;
  }

  public abstract void setItem(@Nullable PrintPreviewItem item);

  public PrintPreviewItem getItem() {
    return mItem;
  }

  public abstract void setLarge(@Nullable Boolean large);

  public Boolean getLarge() {
    return mLarge;
  }

  public abstract void setCallback(@Nullable PrintPreviewListAdapter.SelectCallback callback);

  public PrintPreviewListAdapter.SelectCallback getCallback() {
    return mCallback;
  }

  public abstract void setHasEditButton(@Nullable Boolean hasEditButton);

  public Boolean getHasEditButton() {
    return mHasEditButton;
  }

  @NonNull
  public static LayoutPrintPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component to the deprecated overload, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPrintPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_print_preview_item under root, attaching it only when
    // attachToRoot is true, and returns its binding.
    return ViewDataBinding.<LayoutPrintPreviewItemBinding>inflateInternal(inflater, R.layout.layout_print_preview_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPrintPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPrintPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller receives a detached view to add itself.
    return ViewDataBinding.<LayoutPrintPreviewItemBinding>inflateInternal(inflater, R.layout.layout_print_preview_item, null, false, component);
  }

  public static LayoutPrintPreviewItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPrintPreviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from layout_print_preview_item, whose id lets
    // ViewDataBinding pick the matching binding class.
    return (LayoutPrintPreviewItemBinding)bind(component, view, R.layout.layout_print_preview_item);
  }
}
