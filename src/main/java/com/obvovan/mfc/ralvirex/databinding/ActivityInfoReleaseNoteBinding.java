/*
 * Data-binding base for the release-note layout: it holds the adapter and view model as bindable
 * fields and offers static factories that either inflate R.layout.activity_info_release_note or
 * bind an existing view. Both kinds of factory hand the work to ViewDataBinding, which returns the
 * concrete binding for that layout. The setters are abstract, so the subclass decides how a new
 * value leads to a rebind, while the getters simply return the stored fields.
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
import com.obvovan.mfc.ralvirex.view.info.InfoReleaseNoteAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel;

public abstract class ActivityInfoReleaseNoteBinding extends ViewDataBinding {
  @Bindable
  protected InfoReleaseNoteAdapter mAdapter;

  @Bindable
  protected InfoReleaseNoteViewModel mVm;

  protected ActivityInfoReleaseNoteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(InfoReleaseNoteViewModel vm);

  public abstract void setAdapter(InfoReleaseNoteAdapter adapter);

  public InfoReleaseNoteViewModel getVm() {
    return mVm;
  }

  public InfoReleaseNoteAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityInfoReleaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoReleaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and attaches it only when attachToRoot is
    // true; the generic return type removes the need for a cast.
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_info_release_note, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfoReleaseNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoReleaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the view is inflated on its own, without layout params from any
    // container.
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_info_release_note, null, false, component);
  }

  @NonNull
  public static ActivityInfoReleaseNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoReleaseNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view; the cast assumes that view came from
    // activity_info_release_note.
    return (ActivityInfoReleaseNoteBinding) bind(component, view, R.layout.activity_info_release_note);
  }
}
