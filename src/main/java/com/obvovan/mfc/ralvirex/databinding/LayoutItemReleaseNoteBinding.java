/*
 * Declares the binding for the release-note list item. It holds three views from the layout and
 * three bindable values: a release note, an image adapter and a dialog flag. A concrete subclass
 * turns those values into view state. Callers get an instance from the static inflate or bind
 * factories, then pass data through the abstract setters, and the getters return the last stored
 * value. The non-deprecated factories forward DataBindingUtil's default component to their
 * deprecated overloads.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote;
import com.obvovan.mfc.ralvirex.view.info.InfoImageResourceAdapter;

public abstract class LayoutItemReleaseNoteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imagePager;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  /**
   * Kept for the getter and for rebinding; LayoutItemReleaseNoteBindingImpl reads it again on
   * every binding pass.
   */
  @Bindable
  protected ReleaseNote mVm;

  @Bindable
  protected InfoImageResourceAdapter mImageAdapter;

  /**
   * Boxed so it can be null; the implementation treats null the same as false.
   */
  @Bindable
  protected Boolean mDialog;

  protected LayoutItemReleaseNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imagePager, TextView textView13, TextView textView14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePager = imagePager;
    this.textView13 = textView13;
    this.textView14 = textView14;
  }

  /**
   * Storing the value, marking it dirty and scheduling a rebind is left to the subclass, so views
   * change on the next binding pass rather than at once.
   */
  public abstract void setVm(@Nullable ReleaseNote vm);

  @Nullable
  public ReleaseNote getVm() {
    return mVm;
  }

  public abstract void setImageAdapter(@Nullable InfoImageResourceAdapter imageAdapter);

  @Nullable
  public InfoImageResourceAdapter getImageAdapter() {
    return mImageAdapter;
  }

  public abstract void setDialog(@Nullable Boolean dialog);

  @Nullable
  public Boolean getDialog() {
    return mDialog;
  }

  @NonNull
  public static LayoutItemReleaseNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemReleaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_item_release_note, null, false, component);
  }

  /**
   * For a RecyclerView item, pass the parent with attachToRoot false: the parent supplies the
   * layout params and the list adds the view itself.
   */
  @NonNull
  public static LayoutItemReleaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemReleaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_item_release_note, root, attachToRoot, component);
  }

  /**
   * Wraps a view that must be the root of layout_item_release_note as inflated, instead of
   * inflating new views.
   */
  @NonNull
  public static LayoutItemReleaseNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemReleaseNoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutItemReleaseNoteBinding)bind(component, view, R.layout.layout_item_release_note);
  }
}
